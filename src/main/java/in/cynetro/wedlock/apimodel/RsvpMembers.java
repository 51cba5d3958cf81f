/*
 * Wraps a server reply that lists RSVP entries: the response holds an error object with a code and
 * message beside a list of RsvpBean records.
 */
package in.cynetro.wedlock.apimodel;

import java.util.List;

public class RsvpMembers {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private ErrorBean error;
        private List<RsvpBean> rsvp;

        public ErrorBean getError() {
            return error;
        }

        public List<RsvpBean> getRsvp() {
            return rsvp;
        }

        public static class ErrorBean {

            private int error_code;
            private String msg;

            public int getError_code() {
                return error_code;
            }

            public String getMsg() {
                return msg;
            }
        }
    }
}
