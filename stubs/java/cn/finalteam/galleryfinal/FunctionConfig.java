// Stand-in for GalleryFinal's FunctionConfig: picker and crop options. The stand-in crop reads the
// crop size; the other options are kept only.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    boolean enableCamera, enableEdit, enableCrop, enableRotate, cropSquare, enablePreview;
    int cropWidth, cropHeight;

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setEnableCamera(boolean enable) {
            config.enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            config.enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            config.enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            config.enableRotate = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            config.cropSquare = square;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            config.enablePreview = enable;
            return this;
        }

        public Builder setCropWidth(int width) {
            config.cropWidth = width;
            return this;
        }

        public Builder setCropHeight(int height) {
            config.cropHeight = height;
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}
