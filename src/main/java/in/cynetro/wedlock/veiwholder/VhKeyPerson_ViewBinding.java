/*
 * Connects the key person row's round image and two text views to the VhKeyPerson fields by id,
 * and releases them on unbind. Each lookup throws when the id is absent from the inflated layout
 * or the view is of a different type. A layout change must therefore keep these ids and types.
 */
package in.cynetro.wedlock.veiwholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import in.cynetro.wedlock.R;

public class VhKeyPerson_ViewBinding implements Unbinder {
  private VhKeyPerson target;

  public VhKeyPerson_ViewBinding(VhKeyPerson target, View source) {
    this.target = target;

    target.vhIvKeyPerson = Utils.findRequiredViewAsType(source, R.id.vh_iv_keyPerson, "field 'vhIvKeyPerson'", CircleImageView.class);
    target.vhTvKeyPersonName = Utils.findRequiredViewAsType(source, R.id.vh_tv_keyPersonName, "field 'vhTvKeyPersonName'", TextView.class);
    target.vhTvKeyPersonRelation = Utils.findRequiredViewAsType(source, R.id.vh_tv_keyPersonRelation, "field 'vhTvKeyPersonRelation'", TextView.class);
  }

  @Override
  public void unbind() {
    VhKeyPerson target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vhIvKeyPerson = null;
    target.vhTvKeyPersonName = null;
    target.vhTvKeyPersonRelation = null;
  }
}
