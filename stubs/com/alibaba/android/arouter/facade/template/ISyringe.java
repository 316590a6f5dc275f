// Stands in for ARouter's ISyringe (arouter-api): the generated "$$ARouter$$Autowired" injector.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
