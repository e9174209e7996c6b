/*
 * Converts a list of arbitrary objects into Record objects by reading fields marked with this
 * package's annotations through reflection. For each source element it scans only the fields
 * declared by that element's own class and collects the annotated values. It builds one Record
 * from them, appends it to the target list and returns that list cast to List<Record>.
 */
package com.dorvafen.vipcard.utils;

import com.dorvafen.vipcard.annotation.BranchType;
import com.dorvafen.vipcard.annotation.CardCount;
import com.dorvafen.vipcard.annotation.CardNumber;
import com.dorvafen.vipcard.annotation.CreateTime;
import com.dorvafen.vipcard.annotation.Money;
import com.dorvafen.vipcard.annotation.OrderStatus;
import com.dorvafen.vipcard.annotation.PayMoney;
import com.dorvafen.vipcard.annotation.ProductDetail;
import com.dorvafen.vipcard.annotation.ProductName;
import com.dorvafen.vipcard.annotation.RechargeNumber;
import com.dorvafen.vipcard.annotation.TradeTime;
import com.dorvafen.vipcard.domain.ProductInfo;
import com.dorvafen.vipcard.domain.Record;

import java.lang.reflect.Field;
import java.util.List;

public class RecordMapper {
	public static <T> List<Record> buildRecords(List<T> targetList,
			List<T> sourceList) throws IllegalAccessException {
		List<Record> recordList;
		// If either list is null the result is null. Otherwise records are appended to
		// targetList, and that same list is returned.
		if ((sourceList == null) || targetList == null) {
			recordList = null;
		} else {
			for (T source : sourceList) {
				Record target = new Record();
				// getDeclaredFields covers only this class, not its superclasses, so annotated
				// fields inherited from a parent are never read.
				Class<? extends Object> sourceClass = source.getClass();
				String productName = null;
				String rechargeNumber = null;
				String branchType = null;
				String tradeTime = null;
				String createTime = null;
				String money = null;
				ProductInfo productInfo = null;
				// Fields with no matching annotation leave these defaults: null for the strings
				// and zero for the two ints.
				int orderStatus = 0, cardNumber = 0;
				// If several fields carry the same annotation, the one seen last wins, and
				// getDeclaredFields returns fields in no set order.
				for (Field field : sourceClass.getDeclaredFields()) {
					if (field.getAnnotation(ProductName.class) != null) {
						field.setAccessible(true);
						// Each String cast throws ClassCastException when the annotated field
						// holds another type.
						productName = (String) field.get(source);
					}
					if (field.getAnnotation(RechargeNumber.class) != null) {
						field.setAccessible(true);
						rechargeNumber = (String) field.get(source);
					}
					if (field.getAnnotation(BranchType.class) != null) {
						field.setAccessible(true);
						branchType = (String) field.get(source);
					}
					if (field.getAnnotation(TradeTime.class) != null) {
						field.setAccessible(true);
						tradeTime = (String) field.get(source);
					}
					if (field.getAnnotation(CreateTime.class) != null) {
						field.setAccessible(true);
						createTime = (String) field.get(source);
					}
					if (field.getAnnotation(Money.class) != null) {
						field.setAccessible(true);
						money = (String) field.get(source);
					}
					if (field.getAnnotation(PayMoney.class) != null) {
						field.setAccessible(true);
						// Money and PayMoney both fill money, so a class with both keeps whichever
						// field the scan reaches last.
						money = (String) field.get(source);
					}
					if (field.getAnnotation(OrderStatus.class) != null) {
						field.setAccessible(true);
						// getInt needs a primitive field that widens to int; an Integer or String
						// field throws IllegalArgumentException.
						orderStatus = field.getInt(source);
					}
					if (field.getAnnotation(ProductDetail.class) != null) {
						field.setAccessible(true);
						productInfo = (ProductInfo) field.get(source);
					}
					if (field.getAnnotation(CardNumber.class) != null) {
						field.setAccessible(true);
						cardNumber = field.getInt(source);
					}
					if (field.getAnnotation(CardCount.class) != null) {
						field.setAccessible(true);
						// CardNumber and CardCount both fill cardNumber, with the same
						// last-one-wins rule as money.
						cardNumber = field.getInt(source);
					}
				}
				// The seventh constructor argument is always null and the last is always 0.
				target = new Record(productName, rechargeNumber, branchType,
						createTime, money, tradeTime, null, orderStatus,
						productInfo, cardNumber, 0);
				// The cast is unchecked, so targetList must be a list that can hold Record
				// objects.
				targetList.add((T) target);
			}
			recordList = (List<Record>) targetList;
		}
		return recordList;
	}

}
