/*
 * Holds a parsed invitation reply: the response carries an error with a numeric code and a list of
 * WeddingInvitationBean entries. With no setters or constructors, these private fields can only be
 * filled reflectively, and unset ones read as null or zero.
 */
package in.cynetro.wedlock.apimodel;

import java.util.List;

public class WeddingInvitation {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private ErrorBean error;
        private List<WeddingInvitationBean> wedding_invitation;

        public ErrorBean getError() {
            return error;
        }

        public List<WeddingInvitationBean> getWedding_invitation() {
            return wedding_invitation;
        }

        public static class ErrorBean {

            private int error_code;

            public int getError_code() {
                return error_code;
            }
        }

    }

}
