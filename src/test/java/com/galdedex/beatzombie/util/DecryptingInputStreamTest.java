/*
 * DecryptingInputStream is shown to produce the same bytes whether data is taken by single reads,
 * an offset read, a skip or a whole-array read. The stored form is made by running the same stream
 * over the plain bytes, and reading that form back must give the plain bytes again.
 */
package com.galdedex.beatzombie.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;
import org.junit.Test;

public class DecryptingInputStreamTest
{
	/** The keystream follows the position alone: single, offset, whole-array and skipped reads agree. */
	@Test
	public void anyMixOfReadsDecryptsTheSame() throws Exception
	{
		byte[] key = "k3y".getBytes(), plain = new byte[3000];
		new Random(7).nextBytes(plain);
		// Applying the transform to the plain bytes gives the stored form, so the test relies on a
		// second pass restoring the original.
		byte[] stored = new DecryptingInputStream(new ByteArrayInputStream(plain), key).readAllBytes();
		InputStream in = new DecryptingInputStream(new ByteArrayInputStream(stored), key);
		// Bytes 0 to 39 come one at a time, 40 to 1039 through the offset read, 1040 to 1999 are
		// skipped, and 2000 to 2999 fill rest, leaving nothing.
		for (int i = 0; i < 40; i++) assertEquals(plain[i] & 0xFF, in.read());
		byte[] read = new byte[1040], rest = new byte[1000];
		assertEquals(1000, in.read(read, 40, 1000));
		assertEquals(960, in.skip(960));
		assertEquals(1000, in.read(rest));
		assertEquals(-1, in.read());
		assertArrayEquals(Arrays.copyOfRange(plain, 40, 1040), Arrays.copyOfRange(read, 40, 1040));
		assertArrayEquals(Arrays.copyOfRange(plain, 2000, 3000), rest);
	}
}
