// Stand-in for GalleryFinal's FunctionConfig: the picker options; the stand-in picker has none.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
}
