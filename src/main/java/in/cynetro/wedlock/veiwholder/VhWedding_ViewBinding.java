/*
 * Binds the wedding row's round couple image and two text views to VhWedding by id, and sets them
 * back to null on unbind. A missing id or a view of another type makes construction throw, with
 * the field name in the message.
 */
package in.cynetro.wedlock.veiwholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import in.cynetro.wedlock.R;

public class VhWedding_ViewBinding implements Unbinder {
  private VhWedding target;

  public VhWedding_ViewBinding(VhWedding target, View source) {
    this.target = target;

    target.vhIvWeddingImage = Utils.findRequiredViewAsType(source, R.id.vh_iv_weddingImage, "field 'vhIvWeddingImage'", CircleImageView.class);
    target.vhTvWeddingName = Utils.findRequiredViewAsType(source, R.id.vh_tv_weddingName, "field 'vhTvWeddingName'", TextView.class);
    target.vhTvPersonType = Utils.findRequiredViewAsType(source, R.id.vh_tv_personType, "field 'vhTvPersonType'", TextView.class);
  }

  @Override
  public void unbind() {
    VhWedding target = this.target;
    // unbind works once; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vhIvWeddingImage = null;
    target.vhTvWeddingName = null;
    target.vhTvPersonType = null;
  }
}
