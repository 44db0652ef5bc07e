// Stand-in for GalleryFinal's ThemeConfig: the picker's colours and camera icon (kept; no picker
// screen is shown).
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    int titleBarBgColor, titleBarTextColor, checkSelectedColor, cropControlColor, fabNormalColor, fabPressedColor, iconCamera;

    public static class Builder {
        private final ThemeConfig config = new ThemeConfig();

        public Builder setTitleBarBgColor(int color) {
            config.titleBarBgColor = color;
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            config.titleBarTextColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            config.checkSelectedColor = color;
            return this;
        }

        public Builder setCropControlColor(int color) {
            config.cropControlColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            config.fabNormalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            config.fabPressedColor = color;
            return this;
        }

        public Builder setIconCamera(int resId) {
            config.iconCamera = resId;
            return this;
        }

        public ThemeConfig build() {
            return config;
        }
    }
}
