/*
 * Requests to the family server. Each method returns nothing and hands its result only to the
 * callback it is given. A caller must therefore read the outcome inside that callback rather than
 * right after the call.
 */
package com.ixtetro.family.callback;

/**
 * The family server's requests; com.ixtetro.family.callback.api.FamilyClient sends them.
 */
public interface FamilyClient {

	public void getUserDynamic(long familyId, int page, ItemsCallback callback);

	public void addFriend(long memberId, long friendId, ResultCallback callback);

	public void joinFamily(long memberId, long familyId, String memberName, String memberPortraitUrl, String familyAlias, double lat, double lon,
			JoinCallback callback);

	public void loadFamilies(long memberId, FamiliesCallback callback);

	public void loadFamiliesByUserId(long userId, FamiliesCallback callback);

	public void loadFamily(long familyId, FamilyCallback callback);

	public void genCode(long memberId, CodeCallback callback);

	public void getFriendIdByCode(String code, MemberCallback callback);

	public void getFriends(long memberId, MembersCallback callback);

	public void peekFamily(String code, PeekCallback callback);
}
