// Stand-in for the mini-app SDK's auth-expiry check answer (com.alibaba.triver.alibaba.api.auth.AuthExpireCheckModel),
// filled by fastjson from the answer's data.
package com.alibaba.triver.alibaba.api.auth;

public class AuthExpireCheckModel {
}
