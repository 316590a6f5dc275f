// Stand-in for the open security guard SDK's initializer type
// (com.alibaba.wireless.security.open.initialize.IInitializeComponent).
package com.alibaba.wireless.security.open.initialize;

public interface IInitializeComponent {
}
