package ge.net;

/**
 *	能向客户端发消息的对象：消息 = [code][values...]
 */
public abstract class Call implements Sync {

	public Call() {
	}

	/** 发送一条消息：code 后接各个值（Buffer.putObj 支持的类型） */
	public void call(int code, Object... args) {
		Buffer buffer = new Buffer();
		buffer.putCode(code);
		if (args != null) {
			buffer.putArray(args);
		}
		buffer.flip();
		Send(buffer);
	}

	/** 远程方法的返回值：原样返回，由 Handler 以请求的 code 发回 */
	public Object[] Result(Object... args) {
		return args;
	}

	@Override
	public abstract void Send(Buffer buffer);
}
