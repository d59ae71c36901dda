/*
 * Declares an empty entity mapped to the tb_channel_voice table, with no fields or methods.
 */
package com.ixtetro.star.model;

import com.lidroid.xutils.db.annotation.Table;

@Table(name="tb_channel_voice")
public class ChannelVoice {

}
