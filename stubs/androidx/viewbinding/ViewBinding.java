// Stand-in for androidx.databinding:viewbinding, which the registry does not serve. Only the
// part the generated-style binding classes use is declared here.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A class that holds the views of one layout. getRoot returns the layout's top-level view.
 */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
