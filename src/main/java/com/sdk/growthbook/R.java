package com.sdk.growthbook;

public final class R {
    public static final class string {
        public static int androidx_startup = 2132017189;

        private string() {
        }
    }

    private R() {
    }
}
