/*
 * Coordinates which top components are open by splitting them into two groups: explorer panels
 * (category, favorite, order list, frame explorer, scene type, texture) and property panels
 * (compare, frame, mat, scene). Opening any explorer panel closes the other explorer panels and
 * every property panel. Opening a property view closes the other property views and all explorer
 * panels, except that frame and mat open as a pair. Each single-component close method looks up
 * the currently opened instance and does nothing when there is none, so closes can be repeated
 * freely.
 */
package org.dalsatra.artgle.util;

import org.dalsatra.artgle.category.CategoryTopComponent;
import org.dalsatra.artgle.compare.CompareTopComponent;
import org.dalsatra.artgle.favorite.FavoriteTopComponent;
import org.dalsatra.artgle.frame.FrameExplorerTopComponent;
import org.dalsatra.artgle.frame.FrameTopComponent;
import org.dalsatra.artgle.mat.MatTopComponent;
import org.dalsatra.artgle.mat.TextureTopComponent;
import org.dalsatra.artgle.order.ListOrderTopComponent;
import org.dalsatra.artgle.scene.SceneTopComponent;
import org.dalsatra.artgle.scene.SceneTypeTopComponent;

public class TCManager {
    /**
     * Opens the target first; it then names the other five explorer panels one by one instead of
     * calling closeExplorerTC, which would also close the panel just opened.
     */
    public static void openCategoryTC() {
        CategoryTopComponent.findInstance().open();
        closeFavoriteTC();
        closeListOrderTC();
        closeFrameExplorerTC();
        closeSceneTypeTC();
        closeTextureTC();
        // Also clears every property panel, so switching explorers leaves no compare, frame, mat
        // or scene view showing.
        closePropertiesTC();
    }
    public static void closeCategoryTC() {
        // A null from getOpened is taken as not open, so closing an already closed panel is a
        // no-op.
        CategoryTopComponent c = CategoryTopComponent.getOpened();
        if (c != null) { c.close(); }
    }

    public static void openFavoriteTC() {
        FavoriteTopComponent.findInstance().open();
        closeCategoryTC();
        closeListOrderTC();
        closeFrameExplorerTC();
        closeSceneTypeTC();
        closeTextureTC();
        closePropertiesTC();
    }
    public static void closeFavoriteTC() {
        FavoriteTopComponent c = FavoriteTopComponent.getOpened();
        if (c != null) { c.close(); }
    }

    public static void openListOrderTC() {
        ListOrderTopComponent.findInstance().open();
        closeCategoryTC();
        closeFavoriteTC();
        closeFrameExplorerTC();
        closeSceneTypeTC();
        closeTextureTC();
        closePropertiesTC();
    }
    public static void closeListOrderTC() {
        ListOrderTopComponent c = ListOrderTopComponent.getOpened();
        if (c != null) { c.close(); }
    }

    public static void openFrameExplorerTC() {
        FrameExplorerTopComponent.findInstance().open();
        closeCategoryTC();
        closeFavoriteTC();
        closeListOrderTC();
        closeSceneTypeTC();
        closeTextureTC();
        closePropertiesTC();
    }
    public static void closeFrameExplorerTC() {
        FrameExplorerTopComponent c = FrameExplorerTopComponent.getOpened();
        if (c != null) { c.close(); }
    }

    public static void openSceneTypeTC() {
        SceneTypeTopComponent.findInstance().open();
        closeCategoryTC();
        closeFavoriteTC();
        closeListOrderTC();
        closeFrameExplorerTC();
        closeTextureTC();
        closePropertiesTC();
    }
    public static void closeSceneTypeTC() {
        SceneTypeTopComponent c = SceneTypeTopComponent.getOpened();
        if (c != null) { c.close(); }
    }

    public static void openTextureTC() {
        TextureTopComponent.findInstance().open();
        closeCategoryTC();
        closeFavoriteTC();
        closeListOrderTC();
        closeFrameExplorerTC();
        closeSceneTypeTC();
        closePropertiesTC();        
    }
    public static void closeTextureTC() {
        TextureTopComponent c = TextureTopComponent.getOpened();
        if (c != null) { c.close(); }
    }

    /**
     * Unlike the explorer open methods, this reuses an already opened scene component and only
     * calls findInstance and open when none is open.
     */
    public static void openSceneTC() {
        SceneTopComponent c = SceneTopComponent.getOpened();
        if (c == null) {
            c = SceneTopComponent.findInstance();
            c.open();
        }
        closeCompareTC();
        closeFrameTC();
        closeMatTC();
        // closeExplorerTC closes all six explorer panels, including whichever one was in use.
        closeExplorerTC();
    }
    public static void closeSceneTC() {
        SceneTopComponent c = SceneTopComponent.getOpened();
        if (c != null) { c.close(); }
    }

    /**
     * Here the closes run before the opens; none of them touches frame or mat, and each of those
     * two is opened only if getOpened reports it is not already open.
     */
    public static void openFrameAndMatTC() {
        closeCompareTC();
        closeSceneTC();
        closeExplorerTC();
        FrameTopComponent fc = FrameTopComponent.getOpened();
        if (fc == null) {
            fc = FrameTopComponent.findInstance();
            fc.open();
        }
        MatTopComponent mc = MatTopComponent.getOpened();
        if (mc == null) {
            mc = MatTopComponent.findInstance();
            mc.open();
        }
    }
    public static void closeFrameTC() {
        FrameTopComponent c = FrameTopComponent.getOpened();
        if (c != null) { c.close(); }
    }
    public static void closeMatTC() {
        MatTopComponent c = MatTopComponent.getOpened();
        if (c != null) { c.close(); }
    }
    
    
    
    public static void openCompareTC() {
        // Opens unconditionally through findInstance, unlike openSceneTC and openFrameAndMatTC,
        // which check getOpened first.
        CompareTopComponent.findInstance().open();
        closeFrameTC();
        closeMatTC();
        closeSceneTC();
        closeExplorerTC();
    }
    public static void closeCompareTC() {
        CompareTopComponent c = CompareTopComponent.getOpened();
        if (c != null) { c.close(); }
    }
    
    /**
     * Closes all four property panels; each explorer open method calls this last, after closing
     * its sibling explorers.
     */
    public static void closePropertiesTC() {
        closeCompareTC();
        closeFrameTC();
        closeMatTC();
        closeSceneTC();
    }
    /**
     * Closes all six explorer panels with no exception, which is why, within this class, it is
     * called only from the property-side open methods.
     */
    public static void closeExplorerTC() {
        closeCategoryTC();
        closeFavoriteTC();
        closeListOrderTC();
        closeFrameExplorerTC();
        closeSceneTypeTC();
        closeTextureTC();
    }
  
}
