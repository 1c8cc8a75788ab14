/*
 * Base64-encodes the value at parts, then files, then content in nested maps, printing the class
 * names of the outer map and of the content.
 */
package com.py.service;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;

public class NordenoEncoder {

	public static String encoder64(LinkedHashMap base) {
		
		System.out.println(base.getClass().getName());
		LinkedHashMap node = (LinkedHashMap)base.get("parts");
		node = (LinkedHashMap)node.get("files");
		Object content = node.get("content");
		System.out.println(content.getClass().getName());
		
		
		// Byte arrays are encoded as they are; any other content is encoded through its toString
		// in UTF-8.
		byte[] bytes = content instanceof byte[] ? (byte[]) content : content.toString().getBytes(StandardCharsets.UTF_8);
		return Base64.getEncoder().encodeToString(bytes);
		
	}
	
}
