/*
 * Gson-mapped record with one counter: the JSON field "count" fills count, which stays 0 when that
 * field is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Day implements Serializable {

    @SerializedName(value = "count")
    public long count = 0;

    public Day() {
        super();
    }

    @Override
    public String toString() {
        return "Day{" +
                "count=" + count +
                '}';
    }
}
