package com.galdedex.beatzombie.util;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Defines a tabular data set of CSV file.
 * 
 * <p>
 * note : if required, you can use this to load compressed binary file.</p>
 */
public final class CsvTable {
	/** Table data set */
	private String[][] cells;
	
	/** The number of rows. */
	private int rowCount;
	
	/** The number of columns. */
	private int columnCount;
	
	/** Construct a empty data set. */
	public CsvTable() {}
	
	/** Load a csv data set from given file.
	 * 
	 * @param file The csv file. */
	public CsvTable(FileHandle file) {
		load(file);
	}
	
	/** Load a csv data set from given file.
	 * 
	 * @param source The csv file. */
	private void load(FileHandle source) {
		Array<Array<String>> rawData = new Array<Array<String>>();
		
		// read file.
		BufferedReader reader = null;
		int rc = 0;		// row count.
		int cc = 0;		// column count.
		// A name ending in ".bin" is read as zlib-compressed CSV, otherwise as plain text in the
		// platform charset.
		if (source.name().endsWith(".bin")) {
			reader = CsvTable.openCompressed(source);
		} else {
			reader = new BufferedReader(new InputStreamReader(source.read()), 64);
		}
		
		// parse csv data format.
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				// Split on bare commas, with no quoting. String.split drops trailing empty fields,
				// so rows may be shorter than the widest.
				String[] fields = line.split(",");
				Array<String> rowData = new Array<String>();
				for (String data : fields) {
					rowData.add(data.trim());
				}
				rawData.add(rowData);
				if (fields.length > cc) {
					// columnCount is the widest row. Shorter rows leave null cells, which
					// getString turns into "".
					cc = fields.length;
				}
				++rc;
			}
		} catch (Exception ex) {
			// Any read or parse failure is rethrown with the file path. The reader is closed
			// either way.
			throw new GdxRuntimeException("csv data set parse error : " + source.path(), ex);
		} finally {
			StreamUtils.closeQuietly(reader);
		}
		
		// check data table format.
		if (rc <= 0 || cc <= 0) {
			throw new GdxRuntimeException("csv data set is not valid : " + source.path());
		}
		
		// copy data.
		this.rowCount = rc;
		this.columnCount = cc;
		
		// Rectangular rc by cc array whose cells all start null.
		cells = new String[rc][cc];
		int ri = 0;		// row index.
		int ci = 0;		// column index.
		for (Array<String> rowData : rawData) {
			ci = 0;		// reset column index.
			for (String cellData : rowData) {
				cells[ri][ci] = cellData;
				++ci;
			}		// end of each cell.
			
			++ri;
		}		// end of each row.
		
	}
	
	/** Inflate a zlib-compressed csv file into a reader. */
	private static BufferedReader openCompressed(FileHandle file) {
		byte[] byteArray = file.readBytes();
		
		byte[] buffer = new byte[4096];
		Inflater decompresser = new Inflater();
		decompresser.setInput(byteArray);

		BufferedReader result = null;
		// The compressed length is only the starting capacity. The stream grows as inflated data
		// arrives.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(
				byteArray.length);
		try {
			// Inflates in 4096-byte chunks until the zlib end marker.
			while (!decompresser.finished()) {
				int size = decompresser.inflate(buffer);
				if (size == 0 && !decompresser.finished()
						&& (decompresser.needsInput() || decompresser.needsDictionary()))
					throw new DataFormatException("zlib data ends early");
				baos.write(buffer, 0, size);
			}
		} catch (DataFormatException ex) {
			throw new GdxRuntimeException("csv data set binary reader error : "
					+ file.path(), ex);
		} finally {
			decompresser.end();
			StreamUtils.closeQuietly(baos);
		}
		
		byte[] sourceArray = baos.toByteArray();
		StreamUtils.closeQuietly(baos);
		result = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(
				sourceArray)), 64);
		
		return result;
	}
	
	/** Get a string value from given row and column.
	 * 
	 * @param indexR the row index, start from 0.
	 * @param indexC the column index, start from 0.
	 * @return The cell data of <code>indexR</code> as row and <code>indexC</code> as column, an empty string if the cell is out of range, or <code>null</code> if an index is negative. */
	public String getString(int indexR, int indexC) {
		if (indexR < 0 || indexC < 0) {
			return null;
		}
		
		if (indexR >= this.rowCount || indexC >= this.columnCount) {
			return "";
		}
		
		String result = cells[indexR][indexC];
		if (result == null) {
			result = "";
		}
		return result;
	}
	
	/** Get a integer value from given row and column
	 * 
	 * @param indexR the row index, start from 0.
	 * @param indexC the column index, start from 0.
	 * @return The integer value of <code>indexR</code> as row and <code>indexC</code> as column.
	 * @see #getString(int, int) */
	public int getInt(int indexR, int indexC) {
		// Throws NumberFormatException for empty, out-of-range or non-numeric cells, and for a
		// negative index, since getString then returns null.
		return Integer.valueOf(getString(indexR, indexC));
	}
}
