// Stands in for the markdown renderer SDK's record of a rendered element that came into view.
package exposure;

public class ExposureModel {
}
