/*
 * CsvTable is checked on plain CSV files, on their zlib-deflated .bin form, and on broken input.
 * Small tables are written into a per-test temporary folder and read back by row and column. The
 * bad cases must raise a GdxRuntimeException whose message ends with the reason and the file's
 * path.
 */
package com.galdedex.beatzombie.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.File;
import java.util.Arrays;
import java.util.zip.Deflater;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CsvTableTest
{
	@Rule public TemporaryFolder dir = new TemporaryFolder();

	private FileHandle file(String name, byte[] bytes) throws Exception
	{
		// Passing false overwrites the file rather than appending to it.
		FileHandle file = new FileHandle(new File(dir.getRoot(), name));
		file.writeBytes(bytes, false);
		return file;
	}

	private static byte[] deflate(byte[] plain)
	{
		Deflater deflater = new Deflater();
		deflater.setInput(plain);
		deflater.finish();
		// For these tiny inputs, 64 spare bytes are enough for a single deflate call; the result
		// is cut to the bytes actually written.
		byte[] out = new byte[plain.length + 64];
		int size = deflater.deflate(out);
		deflater.end();
		return Arrays.copyOf(out, size);
	}

	/** A .bin table is the zlib form of the CSV and reads the same; cells are trimmed, short rows padded. */
	@Test
	public void binTableReadsLikeThePlainOne() throws Exception
	{
		// Row 1 " 1 , 12 ,0.5" trims to 12 and "0.5". Row 2 "2,3" has two cells, so (2,2) reads
		// "". Row 3 is past the end and also reads "", while row -1 reads null.
		byte[] csv = "id,waves,speed\n 1 , 12 ,0.5\n2,3\n".getBytes();
		for (FileHandle file : new FileHandle[] {file("t.csv", csv), file("t.bin", deflate(csv))})
		{
			CsvTable table = new CsvTable(file);
			assertEquals("waves", table.getString(0, 1));
			assertEquals(12, table.getInt(1, 1));
			assertEquals("0.5", table.getString(1, 2));
			assertEquals(3, table.getInt(2, 1));
			assertEquals("", table.getString(2, 2));
			assertEquals("", table.getString(3, 0));
			assertNull(table.getString(-1, 0));
			// The padded empty cell cannot be parsed as an int.
			assertThrows(NumberFormatException.class, () -> table.getInt(2, 2));
		}
	}

	@Test
	public void badTablesRaiseWithTheirPath() throws Exception
	{
		byte[] deflated = deflate("a,b\n1,2\n".getBytes());
		// An empty CSV, plain text named .bin, a deflated stream cut in half, and an empty input
		// that is deflated.
		FileHandle[] bad = {file("empty.csv", new byte[0]), file("garbage.bin", "a,b\n1,2\n".getBytes()),
				file("short.bin", Arrays.copyOf(deflated, deflated.length / 2)), file("empty.bin", deflate(new byte[0]))};
		// Matched to the bad files by index. A truncated stream fails in the reader, while empty
		// content fails as not valid.
		String[] messages = {"not valid", "binary reader error", "binary reader error", "not valid"};
		for (int i = 0; i < bad.length; i++)
		{
			FileHandle file = bad[i];
			GdxRuntimeException error = assertThrows(GdxRuntimeException.class, () -> new CsvTable(file));
			assertTrue(error.getMessage(), error.getMessage().endsWith(messages[i] + " : " + file.path()));
		}
		// A file that does not exist must also raise.
		assertThrows(GdxRuntimeException.class, () -> new CsvTable(new FileHandle(new File(dir.getRoot(), "none.csv"))));
	}
}
