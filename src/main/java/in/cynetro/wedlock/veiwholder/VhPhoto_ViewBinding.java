/*
 * Binds the single photo ImageView of a photo tile to VhPhoto and clears it on unbind. The lookup
 * throws if the layout lacks that id or holds another view type.
 */
package in.cynetro.wedlock.veiwholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.cynetro.wedlock.R;

public class VhPhoto_ViewBinding implements Unbinder {
  private VhPhoto target;

  public VhPhoto_ViewBinding(VhPhoto target, View source) {
    this.target = target;

    target.vhIvPhoto = Utils.findRequiredViewAsType(source, R.id.vh_iv_photo, "field 'vhIvPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    VhPhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vhIvPhoto = null;
  }
}
