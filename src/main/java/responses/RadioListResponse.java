package responses;

import com.jalretor.de.honduras.gratis.en.vivo.models.Radio;

import java.util.ArrayList;
import java.util.List;

/**
 * The search API's answer: status "ok" and the stations found.
 */
public class RadioListResponse {
    /**
     * Gson keeps these defaults when a key is absent from the JSON, so radios is then empty rather
     * than null.
     */
    public String status = "";
    public List<Radio> radios = new ArrayList<>();
}
