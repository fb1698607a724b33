/*
 * Lets subclasses supply a View of subtype T via createView.
 */
package com.facebook.interl;

import android.view.View;

public abstract class ViewProvider<T extends View> {
    public abstract T createView();
}
