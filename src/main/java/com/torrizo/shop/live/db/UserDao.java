/*
 * Caches user profiles in LitePal keyed by userId and updates single columns in place. saveUser
 * removes any row with the same userId before inserting. Each update method builds ContentValues
 * for the chosen columns and applies them to every row with that userId. It prints any exception
 * and then continues without rethrowing it.
 */
package com.torrizo.shop.live.db;

import android.content.ContentValues;

import com.torrizo.shop.live.dto.UserDTO;

import java.util.List;

import org.litepal.crud.DataSupport;

import app.live.gift.TypeValuePacket;
import app.live.gift.ValidateUtils;

public class UserDao {



	/**
	 * 保存用户
	 */
	public static void saveUser(UserDTO model) {
		if (model != null) {

			// Deleting first stops this method from adding a second row for the same userId.
			// findUserDTOById returns only the first match.
			deleteById(model.getUserId());

			model.save();
		}
	}

	public static void deleteById(long userId) {
		DataSupport.deleteAll(UserDTO.class, "userId = ? ",userId + "");
	}

	/**
	 * find user by userId in local db
	 */
	public static UserDTO findUserDTOById(long userId){
		// The id is passed as a string argument for the ? placeholder.
		List<UserDTO> dtoList = DataSupport.where("userId = ? ",userId+"").find(UserDTO.class);
		if(ValidateUtils.isListEmpty(dtoList)){
			return null;
		}else{
			return dtoList.get(0);
		}
	}


	/**
	 * 更新用户粉丝数量或者关注数量
	 */
	public static void updateUser(int type,long count,long userId){
		try{
			ContentValues values = new ContentValues();
			// Type 0 writes concernNum, and any other value, not only 1, writes fansNum.
			if(type == 0){
				values.put("concernNum",count);
			}else{
				values.put("fansNum",count);
			}
			DataSupport.updateAll(UserDTO.class, values,"userId = ? ",userId+"");
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	// type: 0 nickName, 1 sex, 3 desc, 4 birthday
	public static void updateUserByParam(int type, String value ,long userId) {
		try{
			ContentValues values = new ContentValues();

			// Types other than 0, 1, 3 and 4 put no column, which leaves values empty.
			if (type == 0) {
				values.put("nickName", value);
			} else if (type == 1) {
				values.put("sex", value);
			} else if (type == 3) {
				values.put("desc", value);
			} else if (type == 4) {
				values.put("birthday", value);
			}

			DataSupport.updateAll(UserDTO.class, values,"userId = ? ",userId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public static void updateCity(String location_1, String location_2, long userId) {
		try{
			ContentValues values = new ContentValues();

			values.put("location_1", location_1);
			values.put("location_2", location_2);

			DataSupport.updateAll(UserDTO.class, values,"userId = ? ",userId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	public static void updateUserExp(long exp,long expOfCurLv,int lv, long userId) {
		try{
			ContentValues values = new ContentValues();

			// exp, expOfCurLv and lv go into one update, so the three fields are written together.
			values.put("exp", exp);
			values.put("expOfCurLv", expOfCurLv);
			values.put("lv", lv);

			DataSupport.updateAll(UserDTO.class, values,"userId = ? ",userId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void updateUserLv(int lv, long userId) {
		try{
			ContentValues values = new ContentValues();

			values.put("lv", lv);

			DataSupport.updateAll(UserDTO.class, values,"userId = ? ",userId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	// packet type: 1 coin, 2 coinEx, 3 diamond, 12 give_donate, 13 charge_fen
	public static void updateUserCoins(TypeValuePacket[] typeValuePackets,long userId){

		try{
			ContentValues values = new ContentValues();

			// Packet types other than 1, 2, 3, 12 and 13 are skipped. A later packet of the same
			// type overwrites the earlier value. A null array throws inside the try, and the
			// exception is only printed.
			for (TypeValuePacket packet : typeValuePackets) {
				if (packet.getType() == 1) {
					values.put("coin", Long.valueOf(packet.getValue()));
				} else if (packet.getType() == 2) {
					values.put("coinEx", Long.valueOf(packet.getValue()));
				} else if (packet.getType() == 3) {
					values.put("diamond", Long.valueOf(packet.getValue()));
				} else if (packet.getType() == 12) {
					values.put("give_donate", Long.valueOf(packet.getValue()));
				} else if (packet.getType() == 13) {
					values.put("charge_fen", Long.valueOf(packet.getValue()));
				}
			}

			// A single update writes all the collected columns, so the balances change together.
			DataSupport.updateAll(UserDTO.class, values,"userId = ? ",userId+"");
		}catch(Exception e){
			e.printStackTrace();
		}
	}


}
