/*
 * Creates one ViewTreeWalker and a WindowViewWalker wrapping it, so window-level traversal passes
 * each root view to that same tree walker.
 */
package ueaf;

public class ViewWalkerPair {

    public final ViewTreeWalker viewWalker;
    public final WindowViewWalker windowWalker;

    public ViewWalkerPair() {
        viewWalker = new ViewTreeWalker();
        windowWalker = new WindowViewWalker(viewWalker);
    }

    public ViewWalker getWindowWalker() {
        return windowWalker;
    }

    public ViewWalker getViewWalker() {
        return viewWalker;
    }
}
