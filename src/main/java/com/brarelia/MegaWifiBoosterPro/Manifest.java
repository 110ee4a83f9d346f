package com.brarelia.MegaWifiBoosterPro;

public final class Manifest {
    public static final class permission {
        /**
         * The name uses the com.brarelia.MegaWifiBooster prefix, not this class's package.
         */
        public static final String C2D_MESSAGE = "com.brarelia.MegaWifiBooster.permission.C2D_MESSAGE";
    }
}
