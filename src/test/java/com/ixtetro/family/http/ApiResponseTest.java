/*
 * Tests that ApiResponse, parsed from a server reply with fastjson, gives errcode directly and
 * converts its data field into the requested type only when getData is called.
 */
package com.ixtetro.family.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ixtetro.family.model.Family;
import com.ixtetro.family.model.FamilyMemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ApiResponseTest {

    @Test
    public void aFamilyListReplyGivesTheFamiliesAndTheirMembers() {
        ApiResponse response = JSON.parseObject("{\"errcode\":10000,\"data\":[{\"id\":5,\"name\":\"Home\","
                + "\"im_token\":\"g5\",\"host_id\":7,\"foundation_id\":3,\"type\":1,"
                + "\"members\":[{\"member_id\":7,\"name\":\"Ann\",\"im_token\":\"t7\",\"family_alias\":\"Mum\"}]}]}", ApiResponse.class);

        // The anonymous TypeReference subclass keeps the generic type ArrayList<Family> at
        // runtime, so each element is built as a Family.
        List<Family> families = response.getData(new TypeReference<ArrayList<Family>>() {
        });

        assertEquals(10000, response.getErrcode());
        Family family = families.get(0);
        assertEquals(5, family.getId());
        // The snake_case JSON keys map onto the matching underscore getters, including the nested
        // member fields.
        assertEquals("g5", family.getIm_token());
        assertEquals(7, family.getHost_id());
        assertEquals(3, family.getFoundation_id());
        FamilyMemberInfo host = family.getMembers().get(0);
        assertEquals(7, host.getMember_id());
        assertEquals("t7", host.getIm_token());
        assertEquals("Mum", host.getFamily_alias());
    }

    @Test
    public void aReplyWithoutDataGivesNothing() {
        ApiResponse response = JSON.parseObject("{\"errcode\":12012}", ApiResponse.class);

        assertEquals(12012, response.getErrcode());
        // A reply with no data key gives null from getData.
        assertNull(response.getData(Family.class));
    }
}
