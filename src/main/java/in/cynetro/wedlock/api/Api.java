/*
 * Wraps the Retrofit service interfaces in static helpers grouped by area: user, wedding, guest
 * RSVP and album. Each nested class builds one service proxy from ApiClient's shared Retrofit
 * instance when that class is first initialised. Every helper asks the proxy for a Call, enqueues
 * it so the request runs asynchronously, and returns that same Call so the caller can cancel it.
 * Because the Call is already enqueued, running it again needs clone() first, since Retrofit
 * rejects a second execution of one Call.
 */
package in.cynetro.wedlock.api;

import in.cynetro.wedlock.apimodel.AlbumImagesUpload;
import in.cynetro.wedlock.apimodel.RsvpMembers;
import in.cynetro.wedlock.apimodel.RsvpStatus;
import in.cynetro.wedlock.apimodel.SimpleResponse;
import in.cynetro.wedlock.apimodel.WeddingInvitation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class Api {
    public static class User{
        /**
         * Static, so every request through User reuses this one proxy.
         */
        private static ApiInterface.User user=ApiClient.getClient().create(ApiInterface.User.class);

        /**
         * Sends contact and token as query parameters; RetrofitCallback must be a Callback, since
         * enqueue accepts it.
         */
        public static Call<SimpleResponse> updateDeviceToken(String contact,String token,RetrofitCallback <SimpleResponse>callback){
            Call<SimpleResponse> callr=user.updateDeviceToken(contact,token);
            callr.enqueue(callback);
            return callr;
        }

        /**
         * The file arrives as a ready-built part, while name, guest_id and wedding_id are
         * RequestBody parts the caller must create.
         */
        public static Call<SimpleResponse> updateUserProfile(MultipartBody.Part file, RequestBody name, RequestBody guest_id, RequestBody wedding_id, RetrofitCallback<SimpleResponse> callback){
            Call <SimpleResponse> call=user.updateUserProfile(file,name,guest_id,wedding_id);
            call.enqueue(callback);
            return call;
        }

    }

    public static class Wedding{
        private static ApiInterface.Wedding wedding=ApiClient.getClient().create(ApiInterface.Wedding.class);

        /**
         * The model type is written with its full package because inside Api.Wedding the simple
         * name Wedding resolves to this nested class, not to apimodel.Wedding.
         */
        public static Call<in.cynetro.wedlock.apimodel.Wedding> getWedding(String apikey, String name, String contact,RetrofitCallback<in.cynetro.wedlock.apimodel.Wedding> callback){
            Call <in.cynetro.wedlock.apimodel.Wedding> callApi=wedding.getWedding(apikey,name,contact);
            callApi.enqueue(callback);
            return callApi;
        }
        /**
         * Unlike the other wedding requests, this one sends no API key, only the contact.
         */
        public static Call<WeddingInvitation> getWeddingInvitation(String contact,RetrofitCallback<WeddingInvitation> callback){
            Call<WeddingInvitation> callr=wedding.getInvitation(contact);
            callr.enqueue(callback);
            return callr;
        }

        /**
         * Bride-side and groom-side registration differ only in endpoint and in the last id's
         * parameter name, bride_id versus groom_id.
         */
        public static Call<SimpleResponse> registerGuestOnBrideSide(String apikey, int guestId, int weddingId, int brideId,RetrofitCallback<SimpleResponse> callback){
            Call<SimpleResponse> call=wedding.registerGuestOnBrideSide(apikey,guestId,weddingId,brideId);
            call.enqueue(callback);
            return call;
        }

        public static Call<SimpleResponse> registerGuestOnGroomSide(String apikey,int guestId,int weddingId,int groomId,RetrofitCallback<SimpleResponse> callback){
            Call<SimpleResponse> call=wedding.registerGuestOnGroomSide(apikey,guestId,weddingId,groomId);
            call.enqueue(callback);
            return call;
        }

        /**
         * Takes a plain Callback where the methods above take RetrofitCallback; enqueue accepts
         * either.
         */
        public static Call<SimpleResponse> goingIntoProgram(String apikey, int guestId, int weddingId, int programId, int going, String reason, Callback<SimpleResponse> callback){
            Call<SimpleResponse> call=wedding.goingIntoProgram(apikey,guestId,weddingId,programId,going,reason);
            call.enqueue(callback);
            return call;
        }
    }

    public static class Guest{

        private static ApiInterface.Guest guest=ApiClient.getClient().create(ApiInterface.Guest.class);

        /**
         * RSVP helpers come in bride/groom pairs that take the same ids and differ only in
         * endpoint and last parameter; status and member list are separate requests.
         */
        public static Call <RsvpStatus> getRsvpStatusBride(String apikey, int weddingId, int programId, int brideId, Callback<RsvpStatus> callback){
            Call<RsvpStatus> call=guest.getRsvpStatusBride(apikey,weddingId,programId,brideId);
            call.enqueue(callback);
            return call;
        }

        public static Call <RsvpStatus> getRsvpStatusGroom(String apikey, int weddingId, int programId, int groomId,Callback<RsvpStatus> callback){
            Call<RsvpStatus> call=guest.getRsvpStatusGroom(apikey,weddingId,programId,groomId);
            call.enqueue(callback);
            return call;
        }

        public static Call <RsvpMembers> getRsvpMembersBride(String apikey, int weddingId, int programId, int brideId, Callback<RsvpMembers> callback){
            Call<RsvpMembers> call=guest.getRsvpMembersBride(apikey, weddingId, programId, brideId);
            call.enqueue(callback);
            return call;
        }

        public static Call <RsvpMembers> getRsvpMembersGroom(String apikey, int weddingId, int programId, int groomId,Callback<RsvpMembers> callback){
            Call<RsvpMembers> call=guest.getRsvpMembersGroom(apikey,weddingId,programId,groomId);
            call.enqueue(callback);
            return call;
        }

    }

    public static class Album{

       private static ApiInterface.Album album=ApiClient.getClient().create(ApiInterface.Album.class);

        /**
         * Each element of images becomes its own part; guest_id, wedding_folder, album_name and
         * album_id travel as named text parts built by the caller.
         */
        public static Call<AlbumImagesUpload> uploadImages(MultipartBody.Part[] images, RequestBody guest_id, RequestBody wedding_folder, RequestBody album_name, RequestBody album_id, RetrofitCallback<AlbumImagesUpload> callback){
            Call <AlbumImagesUpload> call=album.uploadImages(images,guest_id,wedding_folder,album_name,album_id);
            call.enqueue(callback);
            return call;
        }

        /**
         * Sends only the guest and image ids, with no API key.
         */
        public static Call<SimpleResponse> deleteImage(int guestId,int imageId,Callback<SimpleResponse> callback){
            Call<SimpleResponse> call=album.deleteImage(guestId,imageId);
            call.enqueue(callback);
            return call;
        }

    }

}
