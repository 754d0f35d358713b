// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// The AD structures of one advertisement, in their order.
package advertising;

import java.util.ArrayList;

public class AdDataList extends ArrayList<AdStructure> {
}
