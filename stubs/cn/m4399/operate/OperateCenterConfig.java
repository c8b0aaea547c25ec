// Stand-in for the 4399 login SDK's config and its builder.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
    public boolean debugEnabled;
    public String gameKey;
    public int orientation;

    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context context) {
        }

        public Builder setDebugEnabled(boolean enabled) {
            config.debugEnabled = enabled;
            return this;
        }

        public Builder setGameKey(String key) {
            config.gameKey = key;
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public OperateCenterConfig build() {
            return config;
        }
    }
}
