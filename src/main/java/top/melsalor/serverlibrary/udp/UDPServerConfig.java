/*
 * Immutable UDP server settings with only a port, made by Builder.setPort and then build. A port
 * that is never set stays 0.
 */
package top.melsalor.serverlibrary.udp;

/**
 * UDP服务端配置
 */
public class UDPServerConfig {

    private int port;

    private UDPServerConfig(Builder builder) {
        this.port = builder.port;
    }

    public int getPort() {
        return port;
    }

    public static class Builder {
        private int port;

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public UDPServerConfig build() {
            return new UDPServerConfig(this);
        }
    }
}
