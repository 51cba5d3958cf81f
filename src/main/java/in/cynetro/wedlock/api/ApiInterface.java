/*
 * Declares the HTTP endpoints as Retrofit service interfaces, one nested interface per area, which
 * Api turns into proxies with ApiClient's Retrofit instance. Paths are relative to that instance's
 * base URL; query parameters go in the URL, and multipart methods send form parts. Members of an
 * interface are implicitly public and static, so Api can name them as ApiInterface.Wedding and so
 * on.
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
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {

        interface Wedding{

            /**
             * The key is sent as a query parameter named API-KEY, not as a header; Retrofit leaves
             * out a query parameter whose String value is null, while int parameters are always
             * sent.
             */
            @GET("Guest/wedding")
            Call<in.cynetro.wedlock.apimodel.Wedding> getWedding(@Query("API-KEY") String apikey, @Query("name") String name, @Query("contact") String contactNumber);

            @GET("Guest/register_guest_on_bride_side")
            Call<SimpleResponse> registerGuestOnBrideSide(@Query("API-KEY") String apikey, @Query("guest_id") int guestId, @Query("wedding_id") int weddingId, @Query("bride_id") int brideId);

            @GET("Guest/register_guest_on_groom_side")
            Call<SimpleResponse> registerGuestOnGroomSide(@Query("API-KEY") String apikey,@Query("guest_id") int guestId,@Query("wedding_id") int weddingId,@Query("groom_id") int groomId);

            /**
             * going is sent as a plain integer and reason as free text; both reach the server
             * unchanged.
             */
            @GET("Guest/going_into_program")
            Call<SimpleResponse> goingIntoProgram(@Query("API-KEY") String apikey, @Query("guest_id") int guestId, @Query("wedding_id") int weddingId, @Query("program_id") int programId, @Query("going") int going, @Query("reason") String reason);

            @GET("User/invitation")
            Call<WeddingInvitation> getInvitation(@Query("contact") String contact);

        }

        interface User{

            @GET("User/save_android_device_token")
            Call<SimpleResponse> updateDeviceToken(@Query("contact") String contact, @Query("device_token") String deviceToken);

            @Multipart
            @POST("User/update_user_profile")
            Call<SimpleResponse> updateUserProfile(@Part MultipartBody.Part file, @Part("name") RequestBody name, @Part("guest_id") RequestBody guest_id, @Part("wedding_id") RequestBody wedding_id);

        }

        interface Guest{

            @GET("Guest/get_rsvp_status_bride")
            Call<RsvpStatus> getRsvpStatusBride(@Query("API-KEY") String apikey,@Query("wedding_id") int weddingId,@Query("program_id") int programId,@Query("bride_id") int brideId);

            @GET("Guest/get_rsvp_status_groom")
            Call<RsvpStatus> getRsvpStatusGroom(@Query("API-KEY") String apikey,@Query("wedding_id") int weddingId,@Query("program_id") int programId,@Query("groom_id") int groomId);

            @GET("Guest/get_rsvp_members_bride")
            Call<RsvpMembers> getRsvpMembersBride(@Query("API-KEY") String apikey,@Query("wedding_id") int weddingId,@Query("program_id") int programId,@Query("bride_id") int brideId);

            @GET("Guest/get_rsvp_members_groom")
            Call<RsvpMembers> getRsvpMembersGroom(@Query("API-KEY") String apikey,@Query("wedding_id") int weddingId,@Query("program_id") int programId,@Query("groom_id") int groomId);

        }

        interface Album{

            /**
             * An array of MultipartBody.Part adds each element as a separate part, in array order.
             */
            @Multipart
            @POST("Album/upload_images")
            Call<AlbumImagesUpload> uploadImages(@Part MultipartBody.Part[] images, @Part("guest_id") RequestBody guest_id, @Part("wedding_folder_name") RequestBody wedding_folder, @Part("album_name") RequestBody album_name, @Part("album_id") RequestBody album_id);

            /**
             * Deletion is a GET request with both ids in the query string.
             */
            @GET("Album/delete_photo")
            Call<SimpleResponse> deleteImage(@Query("guest_id") int guest_id, @Query("image_id") int image_id);
    }

}
