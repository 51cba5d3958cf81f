/*
 * Binds ActivityAlbums' rvAlbums and tvEmptyAlbums fields to their layout views by id, throwing
 * when either one is missing or has another type. unbind nulls both fields, and a second call
 * throws because the first one cleared the target.
 */
package in.cynetro.wedlock;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAlbums_ViewBinding implements Unbinder {
  private ActivityAlbums target;

  /**
   * Searches from the window's decor view, so the layout must already be set.
   */
  public ActivityAlbums_ViewBinding(ActivityAlbums target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAlbums_ViewBinding(ActivityAlbums target, View source) {
    this.target = target;

    target.rvAlbums = Utils.findRequiredViewAsType(source, R.id.rv_albums, "field 'rvAlbums'", RecyclerView.class);
    target.tvEmptyAlbums = Utils.findRequiredViewAsType(source, R.id.tv_emptyAlbums, "field 'tvEmptyAlbums'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAlbums target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAlbums = null;
    target.tvEmptyAlbums = null;
  }
}
