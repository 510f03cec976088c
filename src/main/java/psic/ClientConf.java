/*
 * Reads the classpath resource /ClientConf.xml into memory as UTF-8 text once per instance, hands
 * it to an XMLParse, and answers later lookups by item name from that parsed text.
 */
package psic;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 客户端配置：从类路径中的ClientConf.xml读取配置项
 */
public class ClientConf {
	private XMLParse parse = new XMLParse();

	public ClientConf() {
		try {
			// When the resource is absent this stream is null, so the first read throws, and the
			// catch below rethrows it as IllegalStateException.
			InputStream in = ClientConf.class.getResourceAsStream("/ClientConf.xml");
			ByteArrayOutputStream b_out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int readSize;
			while ((readSize = in.read(buf)) != -1) {
				b_out.write(buf, 0, readSize);
			}
			in.close();
			// Decoding only after all chunks are collected keeps a multi-byte UTF-8 character that
			// straddles two 1024-byte reads intact.
			parse.setSource(b_out.toString("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException("读取配置文件ClientConf.xml失败：" + e, e);
		}
	}

	// 返回配置项<name>的内容
	public String getParamValue(String name) {
		// Surrounding whitespace is trimmed from the stored value, so padded text inside the XML
		// element is returned without it.
		return parse.getValue(name).trim();
	}
}
