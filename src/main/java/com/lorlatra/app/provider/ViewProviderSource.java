package com.lorlatra.app.provider;

/**
 * Supplies the class of the item view provider.
 */
public interface ViewProviderSource {
    /**
     * The class returned must implement ItemViewRenderer.
     */
    Class<? extends ItemViewRenderer> getViewProviderClass();
}
