/*
 * Binds the three views of an album row to the VhAlbum fields by id and clears them again on
 * unbind. Each lookup throws if the row layout lacks that id or the view has another type.
 */
package in.cynetro.wedlock.veiwholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.cynetro.wedlock.R;

public class VhAlbum_ViewBinding implements Unbinder {
  private VhAlbum target;

  public VhAlbum_ViewBinding(VhAlbum target, View source) {
    this.target = target;

    target.ivAlbumImage = Utils.findRequiredViewAsType(source, R.id.iv_album_image, "field 'ivAlbumImage'", ImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_albumName, "field 'tvAlbumName'", TextView.class);
    target.tvAlbumPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_albumPhotoCount, "field 'tvAlbumPhotoCount'", TextView.class);
  }

  @Override
  public void unbind() {
    VhAlbum target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbumImage = null;
    target.tvAlbumName = null;
    target.tvAlbumPhotoCount = null;
  }
}
