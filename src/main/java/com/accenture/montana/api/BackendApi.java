/*
 * Declares the backend's calls for Retrofit, which builds an implementation at run time. ApiClient
 * creates it against a base URL ending with '/', so each path here, written without a leading
 * slash, is appended to that URL. Every reply is read through the Gson converter as a
 * ResponseWrapper whose type argument is the payload type. Each returned Call can be run once, and
 * ApiClient enqueues each one once.
 */
package com.accenture.montana.api;

import com.accenture.montana.model.DrawHistory;
import com.accenture.montana.model.DrawStatus;
import com.accenture.montana.model.NavigationConfig;
import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.model.ResponseWrapper;
import com.accenture.montana.model.barcode.ApiResponse;
import com.accenture.montana.model.barcode.BarcodeRequest;
import com.accenture.montana.model.coupon.CouponId;
import com.accenture.montana.model.coupon.CouponItem;
import com.accenture.montana.model.coupon.PlayslipResponse;
import com.accenture.montana.model.draw.DrawCategories;
import com.accenture.montana.model.game.GameCatalog;
import com.accenture.montana.model.login.LoginRequest;
import com.accenture.montana.model.login.LoginResponse;
import com.accenture.montana.model.registration.RegistrationRequest;
import com.accenture.montana.model.retailer.PolygonQuery;
import com.accenture.montana.model.retailer.RetailerListResponse;
import com.accenture.montana.model.user.EmailRequest;
import com.accenture.montana.model.user.SuccessResponse;
import com.accenture.montana.model.wallet.Balance;
import com.accenture.montana.model.wallet.WalletResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The backend's endpoints, relative to ApiClient's base URL. ApiClient's javadoc lists them.
 */
public interface BackendApi {

	@GET("navigation")
	Call<ResponseWrapper<NavigationConfig>> fetchNavigation();

	@POST("login")
	Call<ResponseWrapper<LoginResponse>> login(@Body LoginRequest request);

	/**
	 * Void as the payload type suits replies that carry nothing, and ApiClient then passes null to
	 * its callback.
	 */
	@POST("logout")
	Call<ResponseWrapper<Void>> logout();

	@POST("register")
	Call<ResponseWrapper<Void>> registerUser(@Body RegistrationRequest request);

	@POST("register/resend")
	Call<ResponseWrapper<SuccessResponse>> resendConfirmation(@Body EmailRequest request);

	@GET("wallet")
	Call<ResponseWrapper<WalletResponse>> fetchWalletBalance();

	@POST("wallet/promo")
	Call<ResponseWrapper<Void>> submitPromoCredits(@Body Balance balance);

	@POST("codes/webcode")
	Call<ResponseWrapper<ApiResponse>> submitWebcode(@Body BarcodeRequest request);

	@POST("codes/second-chance")
	Call<ResponseWrapper<ApiResponse>> submitSecondChance(@Body BarcodeRequest request);

	/**
	 * Retrofit places the serial string into the path segment and URL-encodes it, because the
	 * annotation is not marked as encoded.
	 */
	@GET("tickets/{serial}")
	Call<ResponseWrapper<DrawStatus>> fetchTicketStatus(@Path("serial") String serial);

	@GET("winners")
	Call<ResponseWrapper<DrawCategories>> fetchWinners();

	@GET("rgs/lobby")
	Call<ResponseWrapper<GameCatalog>> fetchRgsLobby();

	@GET("fantasy/{gameId}")
	Call<ResponseWrapper<PlayerLists>> fetchFantasyRoster(@Path("gameId") int gameId);

	@GET("playslips")
	Call<ResponseWrapper<PlayslipResponse>> fetchPlayslips();

	@POST("playslips")
	Call<ResponseWrapper<PlayslipResponse>> addPlayslip(@Body CouponItem item);

	/**
	 * The coupon id goes in the path, while the item in the body carries the new name and barcode.
	 */
	@PUT("playslips/{id}")
	Call<ResponseWrapper<PlayslipResponse>> editPlayslip(@Path("id") int couponId, @Body CouponItem item);

	/**
	 * Retrofit's plain DELETE annotation does not allow a body, so the generic HTTP annotation
	 * with hasBody set is used to send the CouponId as JSON.
	 */
	@HTTP(method = "DELETE", path = "playslips", hasBody = true)
	Call<ResponseWrapper<PlayslipResponse>> deletePlayslip(@Body CouponId couponId);

	@GET("draws/{gameId}")
	Call<ResponseWrapper<DrawHistory>> fetchDraw(@Path("gameId") int gameId);

	@POST("retailers")
	Call<ResponseWrapper<RetailerListResponse>> fetchRetailers(@Body PolygonQuery query);

	/**
	 * Gson writes the map as a JSON object, and ApiClient passes a one-entry map, giving {"token":
	 * value}.
	 */
	@POST("push/token")
	Call<ResponseWrapper<Void>> sendPushToken(@Body java.util.Map<String, String> token);
}
