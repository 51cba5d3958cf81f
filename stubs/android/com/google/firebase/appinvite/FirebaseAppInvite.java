// Plain stand-in for Firebase App Invite (com.google.firebase.appinvite), which needs Google Play
// services: an invitation is a link that carries an invitation_id query parameter.
package com.google.firebase.appinvite;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * Reads the id from the link's invitation_id parameter, not from Play services data.
 */
public class FirebaseAppInvite {

    private final String invitationId;

    private FirebaseAppInvite(String invitationId) {
        this.invitationId = invitationId;
    }

    public static FirebaseAppInvite getInvitation(PendingDynamicLinkData data) {
        String invitationId = data.getLink().getQueryParameter("invitation_id");
        return invitationId == null ? null : new FirebaseAppInvite(invitationId);
    }

    public String getInvitationId() {
        return invitationId;
    }
}
