/*
 * Declares the team-member endpoints under api/v1/users: listing members with query filters,
 * reading team stats, and adding, deleting, changing the role of or rejecting members. Reads
 * return Observables of parsed models, and writes return a Call of the raw body. Deletion uses the
 * generic HTTP annotation with hasBody set, because Retrofit's plain DELETE annotation cannot
 * carry the JSON body it sends.
 */
package com.obdetia.android.network;

import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.TeamDeleteResponsePostvalue;
import com.obdetia.android.network.postvalue.AddTeamMemberPostValue;
import com.obdetia.android.network.postvalue.ChangeTeamMemberPostValue;
import com.obdetia.android.network.postvalue.RejectTeamMemberPostValue;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TeamApiServiceManager {

  /**
   * Loads team members
   *
   * @return team members
   */
  @Headers("ContentType: application/json")
  @GET("api/v1/users")
  Observable<ProfileResponseEvent> getTeamMember(@QueryMap Map<String, String> params);

  /**
   * Returns only the nested TeamStats type, not a full ProfileResponseEvent.
   */
  @Headers("Content-Type: application/json")
  @GET("api/v1/users/team_stats")
  Observable<ProfileResponseEvent.TeamStats> getTeamState();

  /**
   * Adds team members
   *
   * @return response wrapped in {@link Call}
   */
  @Headers("Content-Type: application/json")
  @POST("api/v1/users/add_team_members")
  Call<ResponseBody> addTeamMember(@Body AddTeamMemberPostValue value);


  /**
   * Deletes team members
   *
   * @return response wrapped in {@link Call}
   */
  @Headers("Content-Type: application/json")
  @HTTP(method = "DELETE", path = "api/v1/users/delete_team_members", hasBody = true)
  Call<ResponseBody> deleteTeamMember(@Body TeamDeleteResponsePostvalue value);

  @Headers("Content-Type: application/json")
  @POST("api/v1/users/change_role")
  Call<ResponseBody> changeRole(@Body ChangeTeamMemberPostValue value);

  /**
   * Uses the same POST-with-JSON-body form as changeRole, on the rejection path.
   */
  @Headers("Content-Type: application/json")
  @POST("api/v1/users/rejected_team_member_request")
  Call<ResponseBody> rejectRole(@Body RejectTeamMemberPostValue value);
}
