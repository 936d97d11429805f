/*
 * Immutable server settings: Builder holds the port and build copies it into a new ServerConfig.
 * The port is 0 if never set, and readBufferSize is fixed at 10240 with no setter.
 */
package top.melsalor.serverlibrary.server;

/**
 * 服务端配置
 */
public class ServerConfig {

    private int port;
    private int readBufferSize = 10240;

    private ServerConfig(Builder builder) {
        this.port = builder.port;
    }

    public int getPort() {
        return port;
    }

    public int getReadBufferSize() {
        return readBufferSize;
    }

    public static class Builder {
        private int port;

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public ServerConfig build() {
            return new ServerConfig(this);
        }
    }
}
