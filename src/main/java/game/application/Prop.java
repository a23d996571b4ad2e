/*
 * Turns a stack of material items into a different target item, using an S_prop_synthetic entry
 * keyed by the material id.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_prop_synthetic;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.net.Application;

public class Prop extends Application {
	/**
	 * 道具合成
	 * 
	 * @param propId
	 *            材料道具Id
	 * @param syntheticSum
	 *            合成数量
	 */
	@RemoteMethod(Protocol.PROP_SYNTHETIC)
	public Object[] synthetic(short propId, int syntheticSum) {

		if (syntheticSum < 1)
			return Result((byte) 1); // 参数错误

		UserData user = data();
		S_prop_synthetic beanSynthetic = SystemData.data.s_prop_synthetic.get(propId);
		if (beanSynthetic == null)
			return Result((byte) 2); // 数据错误

		// The product is computed in long so that a large request cannot wrap around; for example,
		// sum 3 times 1,000,000,000 exceeds Integer.MAX_VALUE and returns code 3.
		long allsubProp = (long) beanSynthetic.sum * syntheticSum;
		if (allsubProp < 1 || allsubProp > Integer.MAX_VALUE)
			return Result((byte) 3); // 消耗数量错误

		// Materials are removed first, and the target item is added only if the removal succeeded.
		if (!Bag.subProp(user, propId, (int) allsubProp))
			return Result((byte) 4); // 道具不足

		short[] id = new short[] { beanSynthetic.targetPropId };
		int[] sum = new int[] { syntheticSum };
		Bag.addProp(user, id, sum);

		return Result((byte) 0);
	}
}
