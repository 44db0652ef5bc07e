// Stand-in for GalleryFinal's ImageLoader: the loader handed to CoreConfig. The stand-in shows no
// picker screen, so it asks nothing of it.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
