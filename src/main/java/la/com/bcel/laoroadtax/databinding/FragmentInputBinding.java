/*
 * Binding for the input fragment layout that looks up the scan button, search button and text
 * field by id once, in the constructor. It declares no variables, so executeBindings and
 * invalidateAll do nothing, setVariable rejects every id and nothing is ever pending.
 */
package la.com.bcel.laoroadtax.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import la.com.bcel.laoroadtax.R;

public class FragmentInputBinding extends ViewDataBinding {
    public final Button btnScan;
    public final Button btnSearch;
    public final EditText txtInput;

    public FragmentInputBinding(DataBindingComponent bindingComponent, View root) {
        // Passes zero observable fields, which matches onFieldChange never handling one.
        super(bindingComponent, root, 0);
        btnScan = (Button) root.findViewById(R.id.btnScan);
        btnSearch = (Button) root.findViewById(R.id.btnSearch);
        txtInput = (EditText) root.findViewById(R.id.txtInput);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
