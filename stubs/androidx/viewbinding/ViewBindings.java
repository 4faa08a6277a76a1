// Stand-in for androidx.databinding:viewbinding, which the registry does not serve. Only the
// part the generated-style binding classes use is declared here.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Lookup helper used by the binding classes' bind methods.
 */
public final class ViewBindings {

  private ViewBindings() {
  }

  /**
   * Looks for id among the children of rootView only, never rootView itself. Children are searched
   * in order and depth-first, and the first match is returned. Returns null when rootView is not a
   * ViewGroup or no child holds the id. The result is cast unchecked to T, so a view of another
   * class under the id fails with ClassCastException at the caller.
   */
  @Nullable
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    final ViewGroup rootViewGroup = (ViewGroup) rootView;
    final int childCount = rootViewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      // findViewById checks the child itself and then its own descendants.
      @SuppressWarnings("unchecked")
      final T view = (T) rootViewGroup.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
