package com.norvenix.eosm1.developer;

/**
 * Resource identifiers for the app.
 */
public final class R {

    private R(){}

    /**
     * Contains the app icon resource
     */
    public static final class mipmap {
        private mipmap(){}

        public static final int app_icon = 0x7f090000;
    }

    public static final class drawable {
        private drawable(){}

        /**
         * Notification icon drawable.
         */
        public static final int notification = 0x7f050049;
    }

    public static final class xml {
        private xml(){}
        /**
         * Network security configuration XML file
         */
        public static final int network_security_config = 0x7f0e0002;
    }
}
