package game.data.bean;

import ge.annotation.Delete;
import ge.annotation.Insert;
import ge.annotation.Map;
import ge.annotation.Pos;
import ge.annotation.PrimaryKey;
import ge.annotation.Size;
import ge.annotation.SyncKey;
import ge.annotation.Type;
import ge.annotation.Types;
import ge.annotation.Update;
import ge.db.Bean;
import ge.db.Table;

/**
 * Every column is a 4-byte int, so each offset is four times the column index. For example,
 * godhood at index 9 sits at offset 36, and the row spans 44 bytes.
 */
@Map({true, true, true, true, true, true, true, true, true, true, true})
@Types({Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int, Type.Int})
@Size({4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4})
@Pos({0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40})
@Insert("insert into T_battle_value values(?,?,?,?,?,?,?,?,?,?,?)")
@Update("update T_battle_value set lv=?,equip=?,equipSuit=?,fashion=?,wing=?,fashionSuit=?,title=?,passiveSkill=?,godhood=?,mercToHero=? where userId=?")
@Delete("delete from T_battle_value where userId=?")
@SyncKey(0)
@PrimaryKey(0)
public class T_battle_value extends Bean {
	
	public static interface I {
		byte userId = 0;
		byte lv = 1;
		byte equip = 2;
		byte equipSuit = 3;
		byte fashion = 4;
		byte wing = 5;
		byte fashionSuit = 6;
		byte title = 7;
		byte passiveSkill = 8;
		byte godhood = 9;
		byte mercToHero = 10;
	}
	
	public int userId;
	public int lv;
	public int equip;
	public int equipSuit;
	public int fashion;
	public int wing;
	public int fashionSuit;
	public int title;
	public int passiveSkill;
	public int godhood;
	public int mercToHero;
	
	protected T_battle_value() {
		
	}

	public T_battle_value(Table<T_battle_value> table, int userId, int lv, int equip, int equipSuit, int fashion, int wing, int fashionSuit, int title, int passiveSkill, int godhood, int mercToHero) {
		super(table, userId, lv, equip, equipSuit, fashion, wing, fashionSuit, title, passiveSkill, godhood, mercToHero);
	}
	
	public T_battle_value(Table<T_battle_value> table, Object[] vs) {
		super(table, vs);
	}
	
	public T_battle_value(Table<T_battle_value> table, int id) {
		super(table, id);
	}

	public T_battle_value(Object[] vs, Table<T_battle_value> table) {
		super(vs, table);
	}
			
}
