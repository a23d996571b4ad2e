/*
 * Accumulates per-hour totals of goods movements and store sales in two in-memory tables, one row
 * per key and hour, and saves them through writeBack when the stop hook runs. Both counters look
 * up the current hour's row and either add to it or create it. They hold the class lock, so
 * concurrent callers cannot both miss the row and create duplicates.
 */
package game.data.count;

import game.data.bean.H_count;
import game.data.bean.H_store_sell;
import game.utils.TimeUtils;

import ge.Stop;
import ge.db.Array;
import ge.db.Table;

import java.util.Iterator;

/*
 * 货品计数
 */
public class GoodsCount extends Stop {
	public final static byte TYPE_EQUIP = 1; // 装备
	public final static byte TYPE_PROP  = 2; // 道具
	public final static byte TYPE_FASHION   = 3; //时装
	public static final byte TYPE_MERC_TREASURE= 4; //佣兵神器
	
	/**
	 * Both tables are built with a condition on the hour timestamp taken when the class loads.
	 */
	private final static Table<H_count> h_count = new Table<H_count>(
			null, null, H_count.class,
			"time="+TimeUtils.getHourTimestamp(TimeUtils.getCurTimestamp())
			);
	
	private final static Table<H_store_sell> h_store_sell  = new Table<H_store_sell>(
			null, null, H_store_sell.class, 
			"time="+TimeUtils.getHourTimestamp(TimeUtils.getCurTimestamp())
			);
	
	/**
	 * 货品售出计数
	 * @param storeId
	 * @param sum
	 */
	public synchronized static void storeSell(short storeId, int sum){
		int hourTime = TimeUtils.getHourTimestamp(TimeUtils.getCurTimestamp());
		// The row is keyed by store and current hour, so a new hour starts a new row.
		Array<H_store_sell> array = h_store_sell.get(true, "storeId="+storeId, "time="+hourTime);
		if(array.size() > 0){
			H_store_sell bean = array.get(0);
			bean.sum += sum;
			bean.update();
		}else{
			new H_store_sell(h_store_sell, 0, storeId, sum, hourTime);
		}
	}
	
	/**
	 * 货品计数，
	 * @param goodsType 1 装备  2道具  3 时装  4 佣兵神器
	 * @param goodsId
	 * @param sum
	 */
	public synchronized static void goodsCount(byte goodsType, int goodsId, int sum){
		// Zero changes are dropped so they never create an empty row.
		if(sum == 0){
			return;
		}
		int hourTime = TimeUtils.getHourTimestamp(TimeUtils.getCurTimestamp());
		// The sign filter keeps gains and losses in separate rows for the same goods and hour:
		// adding +5, then -3, then +2 leaves one row holding 7 and another holding -3.
		Array<H_count> array = h_count.get(true, "goodsType="+goodsType, "goodsId="+goodsId, "time="+hourTime, (sum>0?"sum>0":"sum<0"));
		if(array.size() > 0){
			H_count bean = array.get(0);
			bean.sum += sum;
			bean.update();
		}else{
			new H_count(h_count, 0, goodsType, goodsId, sum, hourTime);
		}
	}
	
	/**
	 * 写回到数据库
	 */
	public static void writeBack(){
		// Saves each bean the iterators yield from both tables, whatever hour it belongs to.
		for(Iterator<H_count> it_h_count = h_count.it();it_h_count.hasNext();){
			it_h_count.next().save();
		}
		for(Iterator<H_store_sell> it_h_store_sell = h_store_sell.it();it_h_store_sell.hasNext();){
			it_h_store_sell.next().save();
		}
	}

	@Override
	public void onStop() {
		writeBack();
	}
}
