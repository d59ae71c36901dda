/*
 * Client for the mall server's HTTP API: each public method joins BASE_URL with an endpoint path,
 * packs its arguments into a JSONObject or posts a model object or null, and sends it through the
 * shared HttpClient with a handler that wraps the caller's callback. BASE_URL is fixed once, at
 * class initialisation, from the SDK's test-mode flag. Order bodies are built by private methods
 * that also attach the stored user's login token. genOrder, genWxOrder, their seckill variants and
 * createDuobaoOrder wrap the callback in a handler that keeps the request arguments, so the static
 * resend and resubmit helpers can replay the same request.
 */
package com.ixtetro.client;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ixtetro.callback.MallApi;
import com.ixtetro.callback.CodeCallback;
import com.ixtetro.callback.ChargeResultCallback;
import com.ixtetro.callback.CountCallback;
import com.ixtetro.callback.EntryCallback;
import com.ixtetro.callback.ParticipantsCallback;
import com.ixtetro.callback.FailCallback;
import com.ixtetro.callback.FailureCallback;
import com.ixtetro.callback.DuobaoResultsCallback;
import com.ixtetro.callback.IdListCallback;
import com.ixtetro.callback.ItemCallback;
import com.ixtetro.callback.ItemDetailCallback;
import com.ixtetro.callback.ItemLoadCallback;
import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.callback.CouponsCallback;
import com.ixtetro.callback.MallHomeDataCallback;
import com.ixtetro.callback.GiftsCallback;
import com.ixtetro.callback.DuobaoLotteryCallback;
import com.ixtetro.callback.DuobaoLotteryLoadedCallback;
import com.ixtetro.callback.PageCallback;
import com.ixtetro.callback.CommentedCallback;
import com.ixtetro.callback.LotteryResultsCallback;
import com.ixtetro.callback.GoodsCallback;
import com.ixtetro.callback.RecordCallback;
import com.ixtetro.callback.RecordListCallback;
import com.ixtetro.callback.PromoItemCallback;
import com.ixtetro.callback.ExchangeRecordsCallback;
import com.ixtetro.callback.StateCallback;
import com.ixtetro.callback.StatusCallback;
import com.ixtetro.callback.StringResultCallback;
import com.ixtetro.callback.TextCallback;
import com.ixtetro.callback.ZeroProductTypeCallback;
import com.ixtetro.callback.ToggleCallback;
import com.ixtetro.callback.LotteryRecordsCallback;
import com.ixtetro.callback.VersionCallback;
import com.ixtetro.callback.WrapperCallback;
import com.ixtetro.icontrol.log.HttpClient;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.mall.model.OrderSubmit;
import com.ixtetro.mall.model.UserAssets;
import com.ixtetro.remote.entity.User;
import com.umeng.message.PushAgent;

import java.util.List;

public class MallClient implements MallApi {
	
	/**
	 * There is one HttpClient per MallClient, built from the constructor's Context, and every
	 * request in this class is posted through it.
	 */
	HttpClient httpClient;
	/**
	 * Package-private so handlers in this package can reach it through their MallClient reference,
	 * as OrderTokenRefreshCallback does when saving the refreshed user; it is also used here to
	 * read the current user and the push registration id.
	 */
	Context context;

	public MallClient(Context context) {
		this.httpClient = new HttpClient(context);
		this.context = context;
	}

	private static final String BASE_URL;
	static {
		// Evaluated once when MallClient is first initialised, so changing test mode afterwards
		// has no effect on the URLs used. In test mode the local server address gets port 8080
		// appended; otherwise the live server address is used without a port.
		if (IxtetroSdk.isTestMode()) {
			BASE_URL = IxtetroSdk.localServerUrl +":8080/tqir/tjtt/mall";
		} else {
			BASE_URL = IxtetroSdk.irdnaServerUrl +"/tqir/tjtt/mall";
		}
	}

	// Package-level entry points so the token-refresh callbacks can redo a request
	static void resendDuobaoOrder(MallClient client, long userId, String duoNo, ItemCallback callback) {
		// genDuobaoOrder is private, but this static method belongs to the same class and can call
		// it on behalf of a handler elsewhere in the package. The callback is passed straight
		// through, without the OrderIdCallback that createDuobaoOrder adds.
		client.genDuobaoOrder(userId, duoNo, callback);
	}

	static void resubmitOrder(MallClient client, String url, int golds, double umoney, double money, long userId, long goodsId, int numOfGoods, long addrId, String remarks, ItemLoadCallback callback) {
		// Replays submitOrder with the url the first attempt used, so a retried seckill order goes
		// back to /gen_seckill_order rather than /gen_order. OrderTokenRefreshCallback calls this
		// after saving a new token.
		client.submitOrder(url, golds, umoney, money, userId, goodsId, numOfGoods, addrId, remarks, callback);
	}

	static void resubmitWxOrder(MallClient client, String url, int golds, double umoney, double money, long userId, long goodsId, int numOfGoods, long addrId, String remarks, ItemResultCallback callback) {
		// The same replay for submitWxOrder, keeping the original url so a retried seckill order
		// reaches /gen_wx_seckill_order again.
		client.submitWxOrder(url, golds, umoney, money, userId, goodsId, numOfGoods, addrId, remarks, callback);
	}


public void submitComment(long order_id,long user_id, int rank, String comment,List<String> pics, CommentedCallback callback){
	// Posts the rating, text and picture list for one order; fastjson writes the pics list as a
	// JSON array, and the reply is handled by GoldBalanceCallback.
	String url= BASE_URL + "/comment";

	JSONObject jobj = new JSONObject();
	jobj.put("user_id",user_id); //用户user_id
	jobj.put("rank",rank);
	jobj.put("comment",comment);
	jobj.put("order_id",order_id);
	jobj.put("pics",pics); //图片地址
	this.httpClient.post(url,jobj,new GoldBalanceCallback(this, callback));
}

	//用户的评论列表
	public void getCommentsV2(long user_id,long goodsType,int page, PageCallback callback){
		// page is forwarded unchanged alongside user_id and goods_type; the reply goes to
		// CommentListCallback.
		String url= BASE_URL + "/get_comments_v2";
		JSONObject jobj = new JSONObject();
		jobj.put("user_id", user_id);
		jobj.put("goods_type", goodsType);
		jobj.put("page", page);

		this.httpClient.post(url, jobj, new CommentListCallback(this, callback));
	}


	public void getOrder(long order_id, WrapperCallback callback) {
		String url = BASE_URL + "/get_order";
		JSONObject jobj = new JSONObject();
		jobj.put("order_id", order_id);
		this.httpClient.post(url, jobj, new OrderDetailCallback(this, callback));
	}


	//		app 订单的支付状态
//	api /get_order_pay_status
//	接口描述： app 订单的支付状态
	public void getOrderPayStatus(long order_id, CountCallback callback) {
		// Only the order id is sent; the status comes back through OrderPayStatusCallback to a
		// CountCallback.
		String url = BASE_URL + "/get_order_pay_status";
		JSONObject jobj = new JSONObject();
		jobj.put("order_id", order_id);
		this.httpClient.post(url, jobj, new OrderPayStatusCallback(this, callback));
	}


	public void getMyOrderV2(long user_id, RecordListCallback callback) {
		String url = BASE_URL + "/myorder_v2";

		JSONObject jobj = new JSONObject();
		jobj.put("user_id", user_id);
		this.httpClient.post(url, jobj, new MyOrdersCallback(this, callback));
	}


	public void getOrderV2(long ordeR_id, EntryCallback callback) {
		// Uses the same order_id key as getOrder, but a different endpoint and result handler.
		String url = BASE_URL + "/get_order_v2";
		JSONObject jobj = new JSONObject();
		jobj.put("order_id", ordeR_id);
		this.httpClient.post(url, jobj, new OrderSnapshotCallback(this, callback));
	}

	public void getZeroOrder(long user_id,long product_type,PromoItemCallback callback){
		String url= BASE_URL + "/get_zero_order";
		JSONObject jobj = new JSONObject();
		jobj.put("user_id",user_id);
		jobj.put("product_type",product_type);
		this.httpClient.post(url, jobj, new ZeroOrderCallback(this, callback));
	}

public void getPaymentV2(UserAssets userAssets,StateCallback callback) {
	String url = BASE_URL + "/get_payment_v2";
	// The UserAssets object itself is the request body, so its fields, not a JSONObject built
	// here, decide what the server receives.
	this.httpClient.post(url, userAssets, new com.ixtetro.client.PaymentCallback(this, callback));
}

	public void scoreExchange(long ordered,FailureCallback callback){
		String url= BASE_URL + "/scoreExchange";

		JSONObject jobj = new JSONObject();
		// The single argument is sent under the user_id key.
		jobj.put("user_id",ordered); //用户user_id
		this.httpClient.post(url,jobj,new ScoreExchangeCallback(this, callback));
	}

	/**
 * 获取商城列表
 */

public void getMallGoods(final GoodsCallback callback) {
	String url = BASE_URL + "/get_mall_goods";

	// There is no request body; casting null to Object picks the post overload whose body
	// parameter is Object.
	this.httpClient.post(url, (Object) null, new MallGoodsCallback(this, callback));
}

//获取大转盘的信息
	@Override
	public void getBpGifts(boolean isFirstShare, long user_id, final GiftsCallback callback) {
		String url = BASE_URL + "/get_bp_gifts";
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("user_id", user_id);
		// Keys go out exactly as written and form the request body; isFirstShare is camelCase
		// while most keys here are snake_case.
		jsonObject.put("isFirstShare", isFirstShare);

		this.httpClient.post(url, jsonObject, new GiftListCallback(this, callback));
	}

//获取到zero的商品

	public void getZeroProduct(final ZeroProductTypeCallback callback) {
		String url = BASE_URL + "/get_zero_product";

		// This also posts a null body through the Object overload.
		this.httpClient.post(url, (Object) null, new ProductTypeCallback(this, callback));
	}

	@Override
	public void getParticipants(String duoNo, final ParticipantsCallback callback) {
		String url = BASE_URL + "/get_participants";
		JSONObject jobj = new JSONObject();
		// duoNo is sent under the key number, the same key that getDuobaoDetail, duobaoV2 and
		// genDuobaoOrder use.
		jobj.put("number", duoNo);
		this.httpClient.post(url, jobj, new ParticipantListCallback(this, callback));
	}

	@Override
	public void getDuobaoDetail(String duoNo, long userId, final DuobaoLotteryCallback callback) {
		String url = BASE_URL + "/get_duobao_detail";
		JSONObject jobj = new JSONObject();
		jobj.put("number", duoNo);
		jobj.put("user_id", userId);
		this.httpClient.post(url, jobj, new DuobaoDetailCallback(this, callback));
	}

	@Override
	public void getOngoingDuobaos(int supportIr, long userId, final VersionCallback callback) {

		String url = BASE_URL + "/get_ongoing_duobaos";
		JSONObject jobj = new JSONObject();
		// supportIr goes under support_ir as given, and no range check is made here.
		jobj.put("support_ir", supportIr);
		jobj.put("user_id", userId);
		this.httpClient.post(url, jobj, new OngoingDuobaosCallback(this, callback));
	}


	@Override
	public void saveBpGiftRecord(int gift_id, final FailureCallback callback) {

		String url = BASE_URL + "/save_bp_gift_record";
		JSONObject jobj = new JSONObject();
		jobj.put("gift_id", gift_id);

		this.httpClient.post(url, jobj, new GiftRecordCallback(this, callback));
	}

	public void vip(long userId, int level, int platform, final ItemDetailCallback callback) {
		String url = BASE_URL + "/vip";
		JSONObject jobj = new JSONObject();
		jobj.put("user_id", userId);
		jobj.put("level", level);
		jobj.put("platform", platform);
		// level and platform are forwarded unchanged; the reply goes to PrePayOrderCallback, which
		// wraps the ItemDetailCallback.
		this.httpClient.post(url, jobj, new PrePayOrderCallback(this, callback));
	}

	@Override
	public void getMyDuobaoRecords(long user_id, final LotteryRecordsCallback callback) {
		String url = BASE_URL + "/my_duobao_records";
		JSONObject jobj = new JSONObject();
		jobj.put("user_id", user_id);
		// Fully qualified because the imported com.ixtetro.callback.RecordListCallback would
		// otherwise shadow this package's class of the same name.
		this.httpClient.post(url, jobj, new com.ixtetro.client.RecordListCallback(this, callback));
	}

	@Override
	public void getDuobaoTicketsTasksV2(long user_id, final MallHomeDataCallback callback) {


		String url = BASE_URL + "/duobao_tickets_tasks_v2";
		JSONObject jobj = new JSONObject();
		jobj.put("user_id", user_id);

		this.httpClient.post(url, jobj, new LuckyDrawInfoCallback(this, callback));
	}


	@Override
	public void getDuobaoGoodsIds(long product_type, final IdListCallback callback) {


		String url = BASE_URL + "/get_duobao_goods_id";
		JSONObject jobj = new JSONObject();
		// product_type is a long here, as in getGoods and getZeroOrder.
		jobj.put("product_type", product_type);
		this.httpClient.post(url, jobj, new GoodsIdListCallback(this, callback));
	}

	@Override
	public void getUmoney(long user_id, final RecordCallback callback) {

		String url = BASE_URL + "/get_umoney";
		JSONObject jobj = new JSONObject();
		jobj.put("user_id", user_id);
		this.httpClient.post(url, jobj, new AccountInfoCallback(this, callback));
	}

	@Override
	public void getMyDuobaoTickets(long user_id, final CouponsCallback callback) {


		String url = BASE_URL + "/my_duobao_tickets";
		JSONObject jobj = new JSONObject();
		jobj.put("user_id", user_id);
		this.httpClient.post(url, jobj, new TicketListCallback(this, callback));
	}

	@Override
	public void getPastWinners(long goodsId, final LotteryResultsCallback callback) {
		String url = BASE_URL + "/get_past_win";
		JSONObject jobj = new JSONObject();
		jobj.put("goods_id", goodsId);
		this.httpClient.post(url, jobj, new PastWinnersCallback(this, callback));
	}

	//			获取商品详情
	// api /get_goods
	public void getGoods(long product_type,final GoodsCallback callback){
		String url = BASE_URL + "/get_goods";
		JSONObject jsonObject =new JSONObject();
		jsonObject.put("product_type", product_type);
		// Replies go to GoodsListCallback, which reports 0 and the parsed list only for errcode
		// 10000.
		this.httpClient.post(url, jsonObject, new GoodsListCallback(this, callback));

	}

	@Override
	public void getBeforeLoginTickets(long user_id, final FailureCallback callback){


		String url = BASE_URL + "/get_before_login_tickets";
		JSONObject jobj = new JSONObject();
		jobj.put("user_id", user_id);
		// login_token is added only when a user is stored; with none, the request goes out without
		// it.
		User user = UserClient.getCurrentUser(context);
		if(user != null){
			jobj.put("login_token",user.getLoginToken());
		}
		this.httpClient.post(url, jobj, new SimpleResultCallback(this, callback));
	}

	//   新的下单的接口
	public void genOrderV2(OrderSubmit orderSubmit, final ItemDetailCallback callback){
		String url = BASE_URL + "/gen_order_v2";
		// The OrderSubmit model is posted as the body; unlike genOrder, no retry handler wraps the
		// callback.
		this.httpClient.post(url, orderSubmit, new PrePayCallback(this, callback));
	}


	//          获取sign
	public void getSign(String orderNo,int payType,final StringResultCallback callback) {
		String url = BASE_URL + "/get_sign";
		JSONObject jobj = new JSONObject();
		// orderNo travels under content and payType under platform.
		jobj.put("content", orderNo);
		jobj.put("platform", payType);
		this.httpClient.post(url, jobj, new SignCallback(this, callback));
	}

	//          取消订单
	public void cancelOrder(long user_id, long orderId, final FailCallback callback){
		String url = BASE_URL + "/cancel_order";
		JSONObject jobj = new JSONObject();
		jobj.put("user_id", user_id);
		jobj.put("order_id", orderId);
		this.httpClient.post(url, jobj, new CancelOrderCallback(this, callback));
	}

	//          确认收货
//				api /confirm_receipt
//	接口描述： app 确认收货
	public void confirmReceipt(long orderId,  final StatusCallback callback){
		String url = BASE_URL + "/confirm_receipt";
		JSONObject jobj = new JSONObject();
		jobj.put("order_id", orderId);
		// Fully qualified for the same reason as RecordListCallback: the imported
		// com.ixtetro.callback.StatusCallback is the parameter type.
		this.httpClient.post(url, jobj, new com.ixtetro.client.StatusCallback(this, callback));
	}

	public void getDuobaoResult(long user_id, List<String> duoNos, final DuobaoResultsCallback callback) {
		String url = BASE_URL + "/get_duobao_result";

		JSONObject jobj = new JSONObject();
		jobj.put("user_id", user_id);
		// fastjson serialises duoNos as a JSON array under duobao_nos; an empty list still sends
		// the key with an empty array.
		jobj.put("duobao_nos", duoNos);
		this.httpClient.post(url, jobj, new DuobaoResultCallback(this, callback));
	}

	public void getFeatureLink(final MemberListCallback callback) {
		String url = BASE_URL + "/get_feature_link";
		JSONObject jobj = new JSONObject();
		// An empty JSONObject is posted here, not null as in getMallGoods.
		this.httpClient.post(url, jobj, new LinkListCallback(this, callback));
	}

	//      删除无效订单的接口
	public void delInvalidOrder(long user_id, long orderId, final FailureCallback callback) {
		String url = BASE_URL + "/del_invalid_order";

		JSONObject jobj = new JSONObject();
		jobj.put("order_id", orderId);
		jobj.put("user_id", user_id);

		this.httpClient.post(url, jobj, new ActionResultCallback(this, callback));
	}

	//          获取最新期的信息
	@Override
	public void getLatestDuobao(long goodId, long user_id, final DuobaoLotteryLoadedCallback callback){
		String url = BASE_URL + "/get_latest_duobao";

		JSONObject jobj =new JSONObject();
		jobj.put("goods_id",goodId);
		jobj.put("user_id",user_id);
		this.httpClient.post(url, jobj, new LatestDuobaoCallback(this, callback));
	}

	@Override
	public void updateTicketTaskStatusV2(long user_id, long id, long subId, int status, final CodeCallback callback){
		String url = BASE_URL + "/update_ticket_task_status_v2";
		JSONObject jobj =new JSONObject();
		jobj.put("user_id",user_id);
		// id and subId go under task_id and sub_task_id.
		jobj.put("task_id",id);
		jobj.put("sub_task_id",subId);
		jobj.put("status",status);
		this.httpClient.post(url, jobj, new ResultCodeCallback(this, callback));
	}

	@Override
	public void uploadDuobaoPics(long user_id,int id,int subtask,String pics,String name,final FailureCallback callback){
		String url = BASE_URL + "/upload_duobao_pics";
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("user_id",user_id);
		jsonObject.put("task_id",id);
		jsonObject.put("sub_task_id",subtask);
		// pics is a single string here, unlike the list that submitComment sends.
		jsonObject.put("pics",pics);
		jsonObject.put("name", name);
		this.httpClient.post(url, jsonObject, new UpdateResultCallback(this, callback));
	}

	/**支付
	 * @param userId
	 * @param duoNo
	 * @param umoney
	 * @param callback
	 */
	@Override
	public void duobaoV2(long userId, String duoNo, double umoney, final TextCallback callback) {
		String url = BASE_URL + "/duobaoV2";

		JSONObject jobj = new JSONObject();
		jobj.put("user_id", userId);
		jobj.put("number", duoNo);
		jobj.put("umoney", umoney);
		this.httpClient.post(url, jobj, new LuckyNumberCallback(this, callback));
	}

	/** 生成夺宝订单
	 * @param userId
	 * @param duoNo
	 * @param callback
	 */
	@Override
	public void createDuobaoOrder(long userId, String duoNo, ItemCallback callback) {
		// OrderIdCallback is given userId and duoNo, the same arguments resendDuobaoOrder takes,
		// so the request can be sent again with them.
		genDuobaoOrder(userId, duoNo, new OrderIdCallback(this, callback, userId, duoNo));
	}

	/**
	 * Reached from createDuobaoOrder and from resendDuobaoOrder.
	 */
	private void genDuobaoOrder(long userId, String duoNo, final ItemCallback callback) {
		String url = BASE_URL + "/gen_duobao_order";

		JSONObject jobj = new JSONObject();
		jobj.put("user_id", userId);
		jobj.put("number", duoNo);
		// The token is read from the stored user on every call, so a replay through
		// resendDuobaoOrder picks up a token saved in between.
		User user = UserClient.getCurrentUser(context);
		if(user != null){
			jobj.put("login_token",user.getLoginToken());
		}
		this.httpClient.post(url, jobj, new DetailCallback(this, callback));
	}

	public void genOrder(int golds,double umoney,double money, long userId, long goodsId, int numOfGoods, long addrId,String re_mark ,final ItemLoadCallback callback) {
		String url = BASE_URL + "/gen_order";

		// url is built once and handed to both the request and TokenRetryOrderCallback, which also
		// keeps every other argument so that a replay sends the same body.
		submitOrder(url, golds,umoney,money, userId, goodsId, numOfGoods, addrId,re_mark, new TokenRetryOrderCallback(this, callback, url, golds, umoney,money, userId, goodsId, numOfGoods, addrId,re_mark));
	}

	public void genWxOrder(int golds, double umoney, double money, long userId, long goodsId, int numOfGoods, long addrId, String remarks,final ItemResultCallback callback) {
		String url = BASE_URL + "/gen_wx_order";

		// Same pattern, with OrderRetryCallback over the submitWxOrder path.
		submitWxOrder(url, golds,umoney,money, userId, goodsId, numOfGoods, addrId,remarks, new OrderRetryCallback(this, callback, url, golds, umoney,money, userId, goodsId, numOfGoods, addrId,remarks));
	}

	public void getPayedList(int goodsType, int page, final ExchangeRecordsCallback callback) {
		String url = BASE_URL + "/get_payed_list";
		JSONObject jobj =new JSONObject();
		// goodsType is camelCase here while getCommentsV2 sends goods_type; keys go out exactly as
		// written.
		jobj.put("page",page);
		jobj.put("goodsType",goodsType);

		this.httpClient.post(url, jobj, new PayedListCallback(this, callback));
	}

	public void genSeckillOrder(final int golds,final double money, long userId, long goodsId, long addrId, String remarks, final ItemLoadCallback callback) {
		String url = BASE_URL + "/gen_seckill_order";

		// A seckill order always sends umoney 0.0 and num_of_goods 1, so the retry handler is not
		// given either. For example, golds 200 and money 9.9 produce a body with golds 200, money
		// 9.9, umoney 0.0 and num_of_goods 1.
		submitOrder(url, golds,0.0d,money, userId, goodsId, 1, addrId,remarks, new TokenRetryOrderSimpleCallback(this, callback, url, golds, money, userId, goodsId, addrId,remarks));
	}

	public void genWxSeckillOrder(int golds, double money, long userId, long goodsId, long addrId, String remarks,final ItemResultCallback callback) {
		String url = BASE_URL + "/gen_wx_seckill_order";

		// The same fixed values apply on the submitWxOrder path, with
		// TokenRetryOrderDetailCallback as the retry handler.
		submitWxOrder(url, golds,0.0d,money, userId, goodsId, 1, addrId,remarks, new TokenRetryOrderDetailCallback(this, callback, url, golds, money, userId, goodsId, addrId, remarks));
	}

	/**
	 * Shared body builder for /gen_order and /gen_seckill_order, chosen by url; resubmitOrder also
	 * lands here.
	 */
	private void submitOrder(String url, int golds,double umoney,double money, long userId, long goodsId, int numOfGoods, long addrId,String remarks, final ItemLoadCallback callback) {

		JSONObject jobj = new JSONObject();
		jobj.put("goods_id", goodsId);
		jobj.put("user_id", userId);
		jobj.put("addr_id", addrId);
		jobj.put("money",money);
		jobj.put("golds",golds);
		jobj.put("remarks",remarks);
		jobj.put("umoney",umoney);
		jobj.put("num_of_goods", numOfGoods);
		// The user is looked up on each call rather than cached, so a token saved by
		// OrderTokenRefreshCallback is used by the replay.
		User user = UserClient.getCurrentUser(context);
		if(user != null){
			jobj.put("login_token",user.getLoginToken());
		}
		//向服务器发送pushToken
		String pushToken = PushAgent.getInstance(context).getRegistrationId();

		// The push registration id is added only when it is non-null and non-empty.
		if(pushToken!=null&&!pushToken.equals("")){
			jobj.put("push_token",pushToken);
		}

		// OrderResultCallback wraps whatever callback came in: the retry handler on a first
		// attempt, or the caller's own callback on a replay.
		this.httpClient.post(url, jobj, new OrderResultCallback(this, callback));
	}

	/**
	 * Builds the same body as submitOrder; only the result handler, OrderCreateCallback, and its
	 * callback type differ, so a field added to one builder must be added to the other.
	 */
	private void submitWxOrder(String url, int golds,double umoney,double money, long userId, long goodsId, int numOfGoods, long addrId, String remarks,final ItemResultCallback callback) {

		JSONObject jobj = new JSONObject();
		jobj.put("goods_id", goodsId);
		jobj.put("user_id", userId);
		jobj.put("addr_id", addrId);
		jobj.put("money",money);
		jobj.put("umoney",umoney);
		jobj.put("golds",golds);
		jobj.put("remarks",remarks);
		jobj.put("num_of_goods", numOfGoods);

		User user = UserClient.getCurrentUser(context);
		if(user != null){
			jobj.put("login_token",user.getLoginToken());
		}
		//向服务器发送pushToken
		String pushToken = PushAgent.getInstance(context).getRegistrationId();

		if(pushToken!=null&&!pushToken.equals("")){
			jobj.put("push_token",pushToken);
		}

		this.httpClient.post(url, jobj, new OrderCreateCallback(this, callback));
	}


	public void getPayState(long orderId,final ToggleCallback callback) {

		String url = BASE_URL + "/get_pay_state";
		JSONObject jobj = new JSONObject();

		jobj.put("order_id", orderId);
		// The pay state reply goes through BooleanResultCallback to a ToggleCallback.
		this.httpClient.post(url, jobj, new BooleanResultCallback(this, callback));

	}

	public void getWxPrepayParam(long orderId,final ChargeResultCallback callback) {

		String url = BASE_URL + "/get_wx_prepay_param";
		JSONObject jobj = new JSONObject();

		jobj.put("order_id", orderId);
		// Only order_id is sent; the reply goes to WxPrepayParamCallback.
		this.httpClient.post(url, jobj, new WxPrepayParamCallback(this, callback));

	}

}
