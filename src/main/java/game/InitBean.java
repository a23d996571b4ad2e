/*
 * Standalone entry point: calls GE.Config, then passes a Java and an ActionScript bean root to
 * GE.MySqlToBean.
 */
package game;

import ge.GE;

public class InitBean {
	
	public static void main(String[] args) {
		String JavaBeanRoot = "G:\\game\\airgame\\server\\src\\game\\data\\bean\\";
		String AsBeanRoot = "G:\\game\\airgame\\client\\src\\game\\data\\bean\\";
		GE.Config();
		GE.MySqlToBean(JavaBeanRoot, AsBeanRoot);
	}

}
