package me.dm7.barcodescanner.zxing;

public final class R {
    public static final class attr {
        public static final int borderAlpha = 2130772202;
        public static final int borderColor = 2130772195;
        public static final int borderLength = 2130772198;
        public static final int borderWidth = 2130772197;
        public static final int cornerRadius = 2130772200;
        public static final int finderOffset = 2130772203;
        public static final int laserColor = 2130772194;
        public static final int laserEnabled = 2130772193;
        public static final int maskColor = 2130772196;
        public static final int roundedCorner = 2130772199;
        public static final int shouldScaleToFill = 2130772192;
        public static final int squaredFinder = 2130772201;
    }
    public static final class color {
        public static final int viewfinder_border = 2131558518;
        public static final int viewfinder_laser = 2131558519;
        public static final int viewfinder_mask = 2131558520;
    }
    public static final class integer {
        public static final int viewfinder_border_length = 2131361792;
        public static final int viewfinder_border_width = 2131361793;
    }
    public static final class styleable {
        public static final int[] BarcodeScannerView = {2130772192, 2130772193, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202, 2130772203};
        public static final int BarcodeScannerView_borderAlpha = 10;
        public static final int BarcodeScannerView_borderColor = 3;
        public static final int BarcodeScannerView_borderLength = 6;
        public static final int BarcodeScannerView_borderWidth = 5;
        public static final int BarcodeScannerView_cornerRadius = 8;
        public static final int BarcodeScannerView_finderOffset = 11;
        public static final int BarcodeScannerView_laserColor = 2;
        public static final int BarcodeScannerView_laserEnabled = 1;
        public static final int BarcodeScannerView_maskColor = 4;
        public static final int BarcodeScannerView_roundedCorner = 7;
        public static final int BarcodeScannerView_shouldScaleToFill = 0;
        public static final int BarcodeScannerView_squaredFinder = 9;
    }
}
