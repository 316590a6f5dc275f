// Stand-in for the mtop SDK's api type enum (mtopsdk.mtop.domain.ApiTypeEnum): the kind of gateway api a
// request calls, with the value the request carries.
package mtopsdk.mtop.domain;

public enum ApiTypeEnum {
    ISV_OPEN_API("isv_open_api");

    private final String apiType;

    ApiTypeEnum(String apiType) {
        this.apiType = apiType;
    }

    public String getApiType() {
        return apiType;
    }
}
